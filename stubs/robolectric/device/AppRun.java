/*
 * The start command's device: runs the app in Robolectric from its launcher activity, as a phone
 * would. It follows the activities and services the app starts, lets the screens' timers run,
 * grants the VPN consent a user grants, has three apps of its own, passes traffic through a
 * connected tunnel (more each second, up to 64 kB), and taps the view ids given in "app.taps" one
 * after another ("back" is the back key). For each screen it
 * prints the activity and its visible texts and saves a PNG under target/run/; at the end, what
 * the server holds. The app's notification is printed as it changes, as a status bar shows it; a
 * screen that finishes its affinity closes the app's screens below it, as on a phone. "app.referrer"
 * is the install referrer the store broadcasts.
 * Run through scripts/run-app.sh, which starts the stand-in server first.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;
import com.veltazo.lib.SignalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = AppRun.ShadowPhoneActivity.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File shots = new File("target/run");
    private String lastScreen = "";
    private int screens;
    private Bitmap display;
    private int tunnel = -1;
    private String lastNotification = "";
    private int exchanges;

    /** A phone's activity: finishing its affinity is remembered, so the phone closes the task. */
    @Implements(Activity.class)
    public static class ShadowPhoneActivity extends ShadowActivity {
        boolean affinityFinished;

        @Implementation
        @Override
        protected void finishAffinity() {
            affinityFinished = true;
            super.finishAffinity();
        }
    }

    @Test
    public void run() throws Exception {
        shots.mkdirs();
        Device.realMillisPerStep = 50;
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // A phone has a few apps of its own, which the app filter lists.
        Device.installApp("com.example.browser", "Browser");
        Device.installApp("com.example.mail", "Mail");
        Device.installApp("com.example.maps", "Maps");
        stack.push(Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup());
        String referrer = System.getProperty("app.referrer", "");
        if (!referrer.isEmpty()) {
            // The store tells the app where its install came from.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("referrer", referrer));
        }
        long wait = Long.getLong("app.wait", 4000);
        live(6000);
        String taps = System.getProperty("app.taps", "").trim();
        for (String tap : taps.isEmpty() ? new String[0] : taps.split("[,\\s]+")) {
            if (stack.isEmpty()) {
                System.out.println("(no screen is open; taps left from " + tap + " on are not made)");
                break;
            }
            System.out.println("> tap " + tap);
            tap(tap);
            live(wait);
        }
        String api = System.getProperty("vpn.api.host");
        for (String kept : new String[]{"v2/connection/", "v2/invite/"}) {
            try (InputStream in = new URL(api + kept).openStream()) {
                System.out.println("(the server holds at " + kept + ": " + new String(in.readAllBytes(), StandardCharsets.UTF_8) + ")");
            }
        }
    }

    private Activity front() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Taps the view with the id, or the n-th one shown with "id:n" (in a list, its row); "pull:id"
     * drags down over the view.
     */
    private void tap(String name) {
        Activity activity = front();
        if (name.equals("back")) {
            // This goes straight to the activity even with a dialog showing, though on a phone the
            // dialog takes the back key first.
            activity.onBackPressed();
            return;
        }
        if (name.startsWith("pull:")) {
            pull(activity.findViewById(activity.getResources().getIdentifier(name.substring(5), "id", activity.getPackageName())));
            return;
        }
        String[] parts = name.split(":");
        int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            find(dialog.getWindow().getDecorView(), id, found);
        }
        // Views under a showing dialog are found too, though a phone's modal dialog blocks them;
        // the dialog's views come first when counting n.
        find(activity.getWindow().getDecorView(), id, found);
        int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (found.size() <= n) {
            throw new IllegalArgumentException("no view " + name + " on " + activity.getClass().getSimpleName());
        }
        // The tap goes to the first clickable view from the one found up, or to its list's row.
        for (View view = found.get(n); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.isClickable()) {
                // This clicks even a disabled view, which would ignore a real touch.
                view.performClick();
                return;
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /** A finger drags down over the view from its top, as to refresh. */
    private void pull(View view) {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int step = 1; step <= 20; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16, MotionEvent.ACTION_MOVE, x, 20 + step * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 400, MotionEvent.ACTION_UP, x, 820, 0));
        // Robolectric runs the animations the gesture starts but does not tell their views they
        // ended, as a device's drawing does; the views are told here.
        List<View> animated = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).getAnimation() != null) {
                animated.add(((ViewGroup) view).getChildAt(i));
            }
        }
        Device.run(500);
        for (View child : animated) {
            if (child.getAnimation() == null) {
                ReflectionHelpers.callInstanceMethod(View.class, child, "onAnimationEnd");
            }
        }
    }

    private static void find(View view, int id, List<View> found) {
        if (!shown(view)) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** On screen: visible, and not scrolled or paged out of sight. */
    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(new Rect());
    }

    /** Lets the app run for the time, following it and showing each screen that changes. */
    private void live(long millis) {
        for (long passed = 0; passed < millis && !stack.isEmpty(); passed += 250) {
            Device.run(250);
            followActivities();
            frame();
            if (ShadowTunBuilder.deviceFd != tunnel) {
                tunnel = ShadowTunBuilder.deviceFd;
                System.out.println("(tunnel up, leaving out " + ShadowTunBuilder.disallowedApplications + ")");
            }
            if (SignalService.isConnected() && ShadowTunBuilder.deviceFd >= 0 && passed % 1000 == 0) {
                ShadowTunBuilder.exchange(new byte[8192 * Math.min(++exchanges, 8)], 2000);
            }
            show();
            notification();
        }
    }

    /** Prints the app's notification, its title and text, when it changes, as a status bar shows it. */
    private void notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new ArrayList<>();
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            shown.add(posted.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + posted.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        String now = String.join("; ", shown);
        if (!now.equals(lastNotification)) {
            System.out.println(now.isEmpty() ? "(notification removed)" : "(notification: " + now + ")");
            lastNotification = now;
        }
    }

    private void followActivities() {
        Activity activity = front();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() == null && intent.getAction() == null) {
                // The system's VPN consent: the user agrees.
                Device.grantVpnConsent();
                ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
                System.out.println("(VPN consent granted)");
            } else if (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(activity.getPackageName())) {
                // Printed only: nothing opens, where a phone would start the other app.
                System.out.println("(opens outside the app: " + intent + ")");
            } else {
                // Each start pushes a new screen; the intent flags and launch modes a phone obeys
                // are ignored.
                start(intent);
                activity = front();
            }
        }
        while (!stack.isEmpty() && front().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            ShadowActivity finished = shadowOf(done.get());
            done.pause().stop().destroy();
            if (((ShadowPhoneActivity) finished).affinityFinished) {
                // All of the app's screens share its affinity: the whole task closes.
                while (!stack.isEmpty()) {
                    stack.pop().destroy();
                }
                System.out.println("(the app closed: " + done.get().getClass().getSimpleName() + " finished its affinity)");
            }
            if (!stack.isEmpty()) {
                stack.peek().restart().resume();
                // Only result data or a code other than canceled is passed back, though Android
                // delivers RESULT_CANCELED to onActivityResult too.
                if (finished.getResultIntent() != null || finished.getResultCode() != Activity.RESULT_CANCELED) {
                    ShadowActivity.IntentForResult request = shadowOf(front()).getNextStartedActivityForResult();
                    if (request != null) {
                        shadowOf(front()).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.peek().pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (!stack.isEmpty()) {
                stack.peek().stop();
            }
            stack.push(controller);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The display draws a frame, which lets scrolling views such as the drawer settle. */
    private void frame() {
        View root = stack.isEmpty() ? null : front().getWindow().getDecorView();
        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            if (display == null || display.getWidth() != root.getWidth() || display.getHeight() != root.getHeight()) {
                display = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(display));
        }
    }

    /** Prints the front screen, and any dialog on it, when its texts changed, and saves a PNG. */
    private void show() {
        Activity activity = front();
        if (activity == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        collect(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("| dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        String screen = activity.getClass().getSimpleName() + " " + texts;
        if (screen.equals(lastScreen)) {
            return;
        }
        lastScreen = screen;
        String name = String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName());
        System.out.println("[" + name + "] " + screen);
        save(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : root, root, new File(shots, name));
    }

    private static void collect(View view, List<String> texts) {
        if (!shown(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void save(View top, View root, File file) {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (top != root && top.getWidth() > 0) {
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
