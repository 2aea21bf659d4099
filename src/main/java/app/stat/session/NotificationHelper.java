/*
 * Keeps one ongoing VPN status notification under id -1 and tracks traffic for it. A lazily built
 * singleton reads the application context, creates the low-importance channel and a reusable
 * builder, and registers a receiver for "NotificationUtil" broadcasts. showNotification fills that
 * builder's title, text and large icon, then either runs AppService in the foreground or posts
 * through NotificationManager. updateTraffic turns TrafficStats readings into per-call deltas,
 * adds them to MainFragment's totals and pushes speed labels into VpnStatusView. stopVpnIfActive
 * and the receiver's delete action both end in stopNotification, which cancels id -1.
 */
package app.stat.session;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.TrafficStats;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import c.w.DeviceUtils;

import com.zentetro.videotoaudio.secure.service.AppService;
import com.zentetro.videotoaudio.secure.view.VpnStatusView;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.MainActivity;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;
import com.sellanor.freeunlimitedvpn.Main_application;
import com.sellanor.freeunlimitedvpn.R;

import common.util.StringUtils;
import app.vpn.core.VpnManager;
import app.ads.MainFragment;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NotificationHelper {

    public static Context appContext;
    public static NotificationHelper instance;
    /**
     * Baselines for the next TrafficStats delta. Both start at zero, so the first updateTraffic
     * call reports all traffic counted so far as one interval.
     */
    public long lastRxBytes = 0;
    public long lastTxBytes = 0;
    public NotificationCompat.Builder builder;
    /**
     * Set by the receiver's delete action just before the notification is stopped.
     */
    public boolean dismissed = false;
    /**
     * stopVpnIfActive acts if either vpnActive or pendingStop is true, and it clears both.
     */
    public boolean vpnActive = false;
    public boolean pendingStop = false;
    /**
     * Starts true because no foreground state exists yet. showNotification clears it when it calls
     * startForeground and sets it again after stopForeground.
     */
    public boolean foregroundStopped = true;
    public NotificationReceiver receiver;
    public Bitmap icon;
    /**
     * Keyed by the country string exactly as passed, so "DE" and "de" get separate entries for the
     * same drawable.
     */
    public Map<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * This initializer also assigns appContext from Main_application.appContext. It runs before
     * the constructor body, which depends on appContext being set.
     */
    public NotificationManager notificationManager = (NotificationManager) (appContext = Main_application.appContext).getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * If createNotification throws, the exception is swallowed and builder stays null. The
     * receiver is still registered. On API 33+ RECEIVER_NOT_EXPORTED limits it to broadcasts sent
     * from inside the app.
     */
    public NotificationHelper() {
        try {
            createNotification(appContext, R.drawable.ic_logo_app);
        } catch (Exception unused) {
        }
        if (receiver == null) {
            receiver = new NotificationReceiver();
        }
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, new IntentFilter("NotificationUtil"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, new IntentFilter("NotificationUtil"));
        }
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a helper. Each build would also register another receiver.
     */
    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Resolves the drawable named "flag_" plus the lower-cased code, so "DE" looks up flag_de.
     * Because the check is containsKey, whatever decodeResource returns is decoded once per key
     * and reused.
     */
    public final Bitmap loadFlagIcon(String country) {
        if (!bitmapCache.containsKey(country)) {
            bitmapCache.put(country, BitmapFactory.decodeResource(appContext.getResources(), appContext.getResources().getIdentifier(StringUtils.newBuilder("flag_").append(country.toLowerCase(Locale.US)).toString(), "drawable", appContext.getPackageName())));
        }
        return bitmapCache.get(country);
    }

    /**
     * Both labels are stored in VpnStatusView's static fields and copied into its text views when
     * those exist. The same down and up text, joined by two spaces, is returned for the
     * notification body. If appContext is null it returns "" and leaves the labels unchanged.
     */
    public final String updateTrafficText(long down, long up) {
        if (appContext == null) {
            return "";
        }
        VpnStatusView.downSpeedLabel = appContext.getString(R.string.label_down) + DeviceUtils.formatBytes(appContext, down, true);
        VpnStatusView.upSpeedLabel = appContext.getString(R.string.label_up) + DeviceUtils.formatBytes(appContext, up, true);
        StringUtils.newBuilder("down_text  0000 ").append(VpnStatusView.downTextView).toString();
        if (VpnStatusView.downTextView != null) {
            StringUtils.newBuilder("down_text  if ").append(VpnStatusView.downTextView).toString();
            VpnStatusView.downTextView.setText(VpnStatusView.downSpeedLabel);
        }
        if (VpnStatusView.upTextView != null) {
            VpnStatusView.upTextView.setText(VpnStatusView.upSpeedLabel);
        }
        return appContext.getString(R.string.label_down) + DeviceUtils.formatBytes(appContext, down, true) + "  " + appContext.getString(R.string.label_up) + DeviceUtils.formatBytes(appContext, up, true);
    }

    /**
     * Uses the same channel id for the channel and the builder, so posted notifications land on
     * that channel. Because of setOnlyAlertOnce, repeated updates to the same notification do not
     * sound or vibrate again.
     */
    public final void createNotification(Context context, int smallIcon) {
        if (this.notificationManager != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                this.notificationManager.createNotificationChannel(new NotificationChannel("Secure.VPN.Notification", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            this.builder = new NotificationCompat.Builder(context, "Secure.VPN.Notification");
            this.builder.setSmallIcon(smallIcon);
            this.builder.setOnlyAlertOnce(true);
            this.builder.setColor(ContextCompat.getColor(appContext, R.color.color_deep_blue));
            this.builder.setShowWhen(false);
            VpnManager.instance.getClass();
            // This content intent is replaced just below, so only the SplashActivity intent
            // reaches the notification.
            this.builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainFragment.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), 0));
            if (Build.VERSION.SDK_INT >= 21) {
                // VISIBILITY_SECRET hides the notification on a secure lock screen.
                this.builder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
            }
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
        }
    }

    public final void showNotification(Context context, boolean ongoing, String title, String text, Bitmap bitmap) {
        NotificationCompat.Builder compat = this.builder;
        compat.setOngoing(ongoing);
        if (compat == null) {
            throw null;
        }
        // Title and text are capped at 5120 characters before they go to the builder.
        compat.setContentTitle(title != null && title.length() > 5120 ? title.subSequence(0, 5120) : title);
        if (compat == null) {
            throw null;
        }
        compat.setContentText(text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text);
        // Below API 27 an oversized large icon is scaled down to fit within androidx's compat
        // maximum size, keeping its aspect ratio. With a 256×256 limit, a 512×384 bitmap gives
        // ratios 0.5 and 0.667, so min is 0.5 and the result is 256×192.
        if (bitmap != null && Build.VERSION.SDK_INT < 27) {
            Resources resources = compat.mContext.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_width);
            int dimensionPixelSize2 = resources.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_height);
            if (bitmap.getWidth() > dimensionPixelSize || bitmap.getHeight() > dimensionPixelSize2) {
                double d2 = dimensionPixelSize;
                // Math.max(1, …) keeps a zero-width or zero-height bitmap from causing a division
                // by zero.
                double max = Math.max(1, bitmap.getWidth());
                Double.isNaN(d2);
                Double.isNaN(max);
                Double.isNaN(d2);
                Double.isNaN(max);
                Double.isNaN(d2);
                Double.isNaN(max);
                Double.isNaN(d2);
                Double.isNaN(max);
                double d3 = dimensionPixelSize2;
                double max2 = Math.max(1, bitmap.getHeight());
                Double.isNaN(d3);
                Double.isNaN(max2);
                Double.isNaN(d3);
                Double.isNaN(max2);
                Double.isNaN(d3);
                Double.isNaN(max2);
                Double.isNaN(d3);
                Double.isNaN(max2);
                double min = Math.min(d2 / max, d3 / max2);
                double width = bitmap.getWidth();
                Double.isNaN(width);
                Double.isNaN(width);
                Double.isNaN(width);
                Double.isNaN(width);
                // Math.ceil rounds up, so a fractional size never collapses to zero pixels.
                int ceil = (int) Math.ceil(width * min);
                double height = bitmap.getHeight();
                Double.isNaN(height);
                Double.isNaN(height);
                Double.isNaN(height);
                Double.isNaN(height);
                bitmap = Bitmap.createScaledBitmap(bitmap, ceil, (int) Math.ceil(min * height), true);
            }
        }
        compat.setLargeIcon(bitmap);
        if (Build.VERSION.SDK_INT >= 21) {
            this.builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            this.builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
        }
        // Builds the platform notification from the compat builder's state
        Notification result = this.builder.build();
        // The foreground state is only touched on API 26+ and only when the caller is the
        // AppService; every other case posts the notification itself. Id -1 must match the
        // cancel(-1) in stopNotification.
        if (Build.VERSION.SDK_INT >= 26 && (context instanceof AppService)) {
            AppService appService = (AppService) context;
            if (ongoing) {
                // Cleared before startForeground so the next call that is not ongoing knows a
                // stopForeground is owed.
                this.foregroundStopped = false;
                appService.startForeground(-1, result);
                return;
            } else if (!this.foregroundStopped) {
                appService.stopForeground(true);
                this.foregroundStopped = true;
            }
        }
        if (this.notificationManager != null) {
            this.notificationManager.notify(-1, result);
        }
    }

    /**
     * Worked example: if lastRxBytes is 1000 and TrafficStats now reports 1500, the delta is 500.
     * That 500 is added to MainFragment.downloadBytes and shown as the down speed.
     */
    public final String updateTraffic() {
        String str;
        try {
            // Traffic since the previous call, also added to the running totals
            long totalRxBytes = TrafficStats.getTotalRxBytes() - this.lastRxBytes;
            long totalTxBytes = TrafficStats.getTotalTxBytes() - this.lastTxBytes;
            // The running totals receive the raw delta. Only the values passed for display are
            // clamped to zero when negative.
            MainFragment.downloadBytes = MainFragment.downloadBytes + totalRxBytes;
            MainFragment.uploadBytes = MainFragment.uploadBytes + totalTxBytes;
            str = updateTrafficText(totalRxBytes < 0 ? 0 : totalRxBytes, totalTxBytes < 0 ? 0 : totalTxBytes);
            try {
                // The baselines are read again here rather than reusing the first readings. If
                // reading them fails, the old baselines stay.
                this.lastRxBytes = TrafficStats.getTotalRxBytes();
                this.lastTxBytes = TrafficStats.getTotalTxBytes();
            } catch (Exception unused2) {
            }
            return str;
        } catch (Exception unused3) {
            // If the first TrafficStats read throws, zeros are shown and the totals and baselines
            // are left unchanged.
            return updateTrafficText(0, 0);
        }
    }

    public void stopNotification(Service service) {
        boolean z = true;
        try {
            if (service != null) {
                // stopForeground is called here only below API 26. On 26+ showNotification manages
                // the foreground state.
                if (Build.VERSION.SDK_INT < 26) {
                    z = false;
                }
                if (!z) {
                    service.stopForeground(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancels id -1 in every case, including a null service, which removes the notification
        // posted through notify.
        if (this.notificationManager != null) {
            this.notificationManager.cancel(-1);
        }
    }

    public boolean stopVpnIfActive() {
        if (!this.vpnActive && !this.pendingStop) {
            return false;
        }
        this.vpnActive = false;
        this.pendingStop = false;
        // If AppService.instance is null, stopNotification skips stopForeground and only cancels
        // the notification.
        stopNotification(AppService.instance);
        return true;
    }

    public class NotificationReceiver extends BroadcastReceiver {
        public NotificationReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // "secure_content" opens MainActivity and "secure_delete" marks the notification
            // dismissed and stops it. Any other value only closes the system dialogs.
            String stringExtra = intent.getStringExtra("secure_key_action");
            if (TextUtils.equals(stringExtra, "secure_content")) {
                if (NotificationHelper.this == null) {
                    throw null;
                }
                // Starts MainActivity from the stored application context, not the broadcast's
                // context. That is why FLAG_ACTIVITY_NEW_TASK is needed.
                Intent intent2 = new Intent(appContext, MainActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                appContext.startActivity(intent2);
            } else if (TextUtils.equals(stringExtra, "secure_delete")) {
                NotificationHelper.this.dismissed = true;
                stopNotification(AppService.instance);
            }
            // This also runs after either action, so every broadcast the receiver gets ends by
            // closing the system dialogs.
            appContext.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

}
