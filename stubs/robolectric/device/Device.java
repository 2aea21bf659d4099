/*
 * Stand-in for the device the app runs on, under Robolectric: it starts and stops the services
 * the app asks for, grants what a user grants, and lets time pass for the app's timers while its
 * background threads run.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.BooleanSupplier;

public final class Device {
    /** Real time that passes with each 50 ms step of the app's clock; the start command runs in real time. */
    public static long realMillisPerStep = 10;
    /** The services running now, by class name. */
    public static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** The user agrees to the VPN. */
    public static void grantVpnConsent() {
        ShadowVpnService.setPrepareResult(null);
    }

    /** An app the user installed, with a launcher entry. */
    public static void installApp(String packageName, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        ActivityInfo launcher = new ActivityInfo();
        launcher.packageName = packageName;
        launcher.name = packageName + ".MainActivity";
        launcher.applicationInfo = app;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        info.activities = new ActivityInfo[]{launcher};
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ResolveInfo entry = new ResolveInfo();
        entry.activityInfo = launcher;
        entry.nonLocalizedLabel = label;
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), entry);
    }

    /** Ends the services that were stopped, then starts those the app asked for. */
    @SuppressWarnings("unchecked")
    public static void followServices() {
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        for (Intent intent; (intent = app.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> controller = intent.getComponent() == null ? null
                    : services.remove(intent.getComponent().getClassName());
            if (controller != null) {
                controller.destroy();
            }
        }
        for (Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> controller = it.next();
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                it.remove();
                controller.destroy();
            }
        }
        for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
            ComponentName component = intent.getComponent();
            if (component == null) {
                continue;
            }
            ServiceController<? extends Service> controller = services.get(component.getClassName());
            // A service that stopped itself while others were started here is gone: a new one starts.
            if (controller != null && shadowOf(controller.get()).isStoppedBySelf()) {
                services.remove(component.getClassName());
                controller.destroy();
                controller = null;
            }
            try {
                if (controller == null) {
                    controller = Robolectric.buildService((Class<? extends Service>) Class.forName(component.getClassName()), intent).create();
                    services.put(component.getClassName(), controller);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Every start gets flags 0 and start id 1, unlike Android, which gives each start of a
            // service a new, higher id.
            controller.withIntent(intent).startCommand(0, 1);
        }
    }

    /** Lets the given time pass, in steps, following the services as they come and go. */
    public static void run(long millis) {
        for (long passed = 0; passed < millis; passed += 50) {
            step();
        }
    }

    /**
     * Lets time pass until the condition holds; false when it does not within the time. The app's
     * background threads run in real time: when the steps end sooner, the wait goes on with the
     * clock held until the same time has passed in real time.
     */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        for (long passed = 0; passed < millis; passed += 50) {
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            followServices();
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        return condition.getAsBoolean();
    }

    private static void step() {
        followServices();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        pause();
    }

    private static void pause() {
        try {
            Thread.sleep(realMillisPerStep);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
