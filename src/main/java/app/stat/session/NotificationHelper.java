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
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.core.graphics.drawable.IconCompat;

import c.i.e.d_2;
import c.i.e.e_2;
import c.i.e.f_2;
import c.w.f0;

import com.zentetro.videotoaudio.secure.service.AppService;
import com.zentetro.videotoaudio.secure.view.VpnStatusView;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;
import com.sellanor.freeunlimitedvpn.Main_application;
import com.sellanor.freeunlimitedvpn.R;

import app.common.util.text.StringUtils;
import app.vpn.core.VpnManager;
import app.ads.MainFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class NotificationHelper {

    public static Context appContext;
    public static NotificationHelper instance;
    public long lastRxBytes = 0;
    public long lastTxBytes = 0;
    public e_2 builder;
    public boolean dismissed = false;
    public boolean vpnActive = false;
    public boolean pendingStop = false;
    /**
     * Starts true so a stop request before any startForeground does nothing.
     */
    public boolean foregroundStopped = true;
    public NotificationReceiver receiver;
    public Bitmap icon;
    public Map<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * This initializer runs before the constructor body, so appContext is set by the time
     * createNotification and registerReceiver use it.
     */
    public NotificationManager notificationManager = (NotificationManager) (appContext = Main_application.appContext).getSystemService(Context.NOTIFICATION_SERVICE);

    public NotificationHelper() {
        try {
            // A failure here is swallowed, leaving builder unset; the receiver is still
            // registered.
            createNotification(appContext, R.drawable.ic_logo_app);
        } catch (Exception unused) {
        }
        if (receiver == null) {
            receiver = new NotificationReceiver();
        }
        // From API 33 the overload with a flags argument is used for the registration.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, new IntentFilter("NotificationUtil"), 4);
        } else {
            appContext.registerReceiver(receiver, new IntentFilter("NotificationUtil"));
        }
    }

    /**
     * The helper is created lazily, once per process. The constructor registers the receiver, so a
     * second instance would register another one.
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
     * The cache is keyed by the string as given, so "US" and "us" are separate entries. Both load
     * "flag_us". Locale.US keeps lowercasing independent of the device language.
     */
    public final Bitmap loadFlagIcon(String str) {
        // containsKey is checked rather than the value, so a missing drawable's null result is
        // cached and never retried.
        if (!bitmapCache.containsKey(str)) {
            bitmapCache.put(str, BitmapFactory.decodeResource(appContext.getResources(), appContext.getResources().getIdentifier(StringUtils.newBuilder("flag_").append(str.toLowerCase(Locale.US)).toString(), "drawable", appContext.getPackageName())));
        }
        return bitmapCache.get(str);
    }

    /**
     * Returns an empty string when no context is set. Otherwise it also pushes the labels into
     * VpnStatusView's text views when they exist.
     */
    public final String updateTrafficText(long j, long j2) {
        if (appContext == null) {
            return "";
        }
        VpnStatusView.downSpeedLabel = appContext.getString(R.string.label_down) + f0.E(appContext, j, true);
        VpnStatusView.upSpeedLabel = appContext.getString(R.string.label_up) + f0.E(appContext, j2, true);
        StringUtils.newBuilder("down_text  0000 ").append(VpnStatusView.downTextView).toString();
        if (VpnStatusView.downTextView != null) {
            StringUtils.newBuilder("down_text  if ").append(VpnStatusView.downTextView).toString();
            String str = VpnStatusView.downSpeedLabel;
            VpnStatusView.downTextView.setText(VpnStatusView.downSpeedLabel);
        }
        TextView textView = VpnStatusView.upTextView;
        if (textView != null) {
            textView.setText(VpnStatusView.upSpeedLabel);
        }
        return appContext.getString(R.string.label_down) + f0.E(appContext, j, true) + "  " + appContext.getString(R.string.label_up) + f0.E(appContext, j2, true);
    }

    public final void createNotification(Context context, int i) {
        NotificationManager notificationManager2 = this.notificationManager;
        if (notificationManager2 != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                // The channel id must equal the one given to the builder on the next line.
                // Recreating an existing channel does not duplicate it.
                notificationManager2.createNotificationChannel(new NotificationChannel("Secure.VPN.Notification", context.getString(R.string.app_name), 2));
            }
            e_2 created = new e_2(context, "Secure.VPN.Notification");
            this.builder = created;
            created.N.icon = i;
            created.a(8, true);
            this.builder.B = c.i.f.a.c(appContext, R.color.color_deep_blue);
            e_2 current = this.builder;
            current.m = false;
            VpnManager.instance.getClass();
            e_2 withIntent = this.builder;
            // This content intent is replaced at 137, so only the SplashActivity intent reaches
            // the notification.
            withIntent.f = PendingIntent.getActivity(context, 0, new Intent(context, MainFragment.class).setFlags(131072), 0);
            if (Build.VERSION.SDK_INT >= 21) {
                this.builder.C = -1;
            }
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(603979776);
            this.builder.f = PendingIntent.getActivity(context, 0, intent, 0);
        }
    }

    public final void showNotification(Context context, boolean z, String str, String str2, Bitmap bitmap) {
        e_2 compat = this.builder;
        compat.a(2, z);
        if (compat == null) {
            throw null;
        }
        // Title and text are capped at 5120 characters. A 6000-character title keeps its first
        // 5120.
        compat.d = str != null && str.length() > 5120 ? str.subSequence(0, 5120) : str;
        if (compat == null) {
            throw null;
        }
        compat.e = str2 != null && str2.length() > 5120 ? str2.subSequence(0, 5120) : str2;
        // Only below API 27 is the large icon shrunk to the compat maximum. The aspect ratio is
        // kept and each side is rounded up. Example: max 64x64 and a 128x96 bitmap give scale
        // min(0.5, 0.667) = 0.5, so 64x48.
        if (bitmap != null && Build.VERSION.SDK_INT < 27) {
            Resources resources = compat.a.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(c.i.b_2.compat_notification_large_icon_max_width);
            int dimensionPixelSize2 = resources.getDimensionPixelSize(c.i.b_2.compat_notification_large_icon_max_height);
            if (bitmap.getWidth() > dimensionPixelSize || bitmap.getHeight() > dimensionPixelSize2) {
                double d2 = dimensionPixelSize;
                // Math.max(1, ...) keeps a zero-width or zero-height bitmap from dividing by zero.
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
                int ceil = (int) Math.ceil(width * min);
                double height = bitmap.getHeight();
                Double.isNaN(height);
                Double.isNaN(height);
                Double.isNaN(height);
                Double.isNaN(height);
                bitmap = Bitmap.createScaledBitmap(bitmap, ceil, (int) Math.ceil(min * height), true);
            }
        }
        compat.i = bitmap;
        if (Build.VERSION.SDK_INT >= 21) {
            this.builder.z = "service";
        }
        if (Build.VERSION.SDK_INT >= 21) {
            this.builder.z = "service";
        }
        e_2 source = this.builder;
        if (source == null) {
            throw null;
        }
        // Builds the platform notification from the compat builder's state
        ArrayList<Bundle> arrayList = new ArrayList<>();
        Bundle bundle = new Bundle();
        Notification.Builder builder2 = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(source.a, source.H) : new Notification.Builder(source.a);
        Notification notification = source.N;
        builder2.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, source.h).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0).setAutoCancel((notification.flags & 16) != 0).setDefaults(notification.defaults).setContentTitle(source.d).setContentText(source.e).setContentInfo(source.j).setContentIntent(source.f).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(source.g, (notification.flags & 128) != 0).setLargeIcon(source.i).setNumber(source.k).setProgress(source.q, source.r, source.s);
        if (Build.VERSION.SDK_INT < 21) {
            builder2.setSound(notification.sound, notification.audioStreamType);
        }
        builder2.setSubText(source.o).setUsesChronometer(source.n).setPriority(source.l);
        // From API 20 each action is built directly. Below that, the results of f_2.d are
        // collected in arrayList for the actionExtras attached at 424 or 446.
        Iterator<d_2> it = source.b.iterator();
        while (it.hasNext()) {
            d_2 next = it.next();
            int i = Build.VERSION.SDK_INT;
            if (i >= 20) {
                IconCompat iconCompat = next.a;
                Notification.Action.Builder builder3 = i >= 23 ? new Notification.Action.Builder(iconCompat != null ? iconCompat.e() : null, null, null) : new Notification.Action.Builder(iconCompat != null ? iconCompat.b() : 0, null, null);
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("android.support.allowGeneratedReplies", false);
                if (Build.VERSION.SDK_INT >= 24) {
                    builder3.setAllowGeneratedReplies(false);
                }
                bundle2.putInt("android.support.action.semanticAction", 0);
                if (Build.VERSION.SDK_INT >= 28) {
                    builder3.setSemanticAction(0);
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    builder3.setContextual(false);
                }
                bundle2.putBoolean("android.support.action.showsUserInterface", false);
                builder3.addExtras(bundle2);
                builder2.addAction(builder3.build());
            } else {
                arrayList.add(f_2.d(builder2, next));
            }
        }
        Bundle bundle3 = source.A;
        if (bundle3 != null) {
            bundle.putAll(bundle3);
        }
        // Below API 20 the platform builder has no local-only, group or sort-key setters, so these
        // travel as support extras instead.
        if (Build.VERSION.SDK_INT < 20) {
            if (source.w) {
                bundle.putBoolean("android.support.localOnly", true);
            }
            String str3 = source.t;
            if (str3 != null) {
                bundle.putString("android.support.groupKey", str3);
                if (source.u) {
                    bundle.putBoolean("android.support.isGroupSummary", true);
                } else {
                    bundle.putBoolean("android.support.useSideChannel", true);
                }
            }
            String str4 = source.v;
            if (str4 != null) {
                bundle.putString("android.support.sortKey", str4);
            }
        }
        RemoteViews remoteViews = source.E;
        RemoteViews remoteViews2 = source.F;
        if (Build.VERSION.SDK_INT >= 19) {
            builder2.setShowWhen(source.m);
            if (Build.VERSION.SDK_INT < 21 && source.P != null && !source.P.isEmpty()) {
                bundle.putStringArray("android.people", (String[]) source.P.toArray(new String[source.P.size()]));
            }
        }
        int i2 = 0;
        if (Build.VERSION.SDK_INT >= 20) {
            builder2.setLocalOnly(source.w).setGroup(source.t).setGroupSummary(source.u).setSortKey(source.v);
            i2 = source.L;
        }
        RemoteViews remoteViews3 = null;
        if (Build.VERSION.SDK_INT >= 21) {
            builder2.setCategory(source.z).setColor(source.B).setVisibility(source.C).setPublicVersion(source.D).setSound(notification.sound, notification.audioAttributes);
            Iterator<String> it2 = source.P.iterator();
            while (it2.hasNext()) {
                builder2.addPerson(it2.next());
            }
            remoteViews3 = source.G;
            // Invisible actions are stored under "android.car.EXTENSIONS" with index keys "0",
            // "1", … in both source.A and the local bundle. The local bundle serves releases below
            // API 24.
            if (source.c.size() > 0) {
                if (source.A == null) {
                    source.A = new Bundle();
                }
                Bundle bundle4 = source.A.getBundle("android.car.EXTENSIONS");
                if (bundle4 == null) {
                    bundle4 = new Bundle();
                }
                Bundle bundle5 = new Bundle();
                for (int i3 = 0; i3 < source.c.size(); i3++) {
                    bundle5.putBundle(Integer.toString(i3), f_2.b(source.c.get(i3)));
                }
                bundle4.putBundle("invisible_actions", bundle5);
                if (source.A == null) {
                    source.A = new Bundle();
                }
                source.A.putBundle("android.car.EXTENSIONS", bundle4);
                bundle.putBundle("android.car.EXTENSIONS", bundle4);
            }
        }
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 extras come from source.A. The local bundle is only applied in the API
            // 19–21 branches and merged in below API 19.
            builder2.setExtras(source.A).setRemoteInputHistory(source.p);
            RemoteViews remoteViews4 = source.E;
            if (remoteViews4 != null) {
                builder2.setCustomContentView(remoteViews4);
            }
            RemoteViews remoteViews5 = source.F;
            if (remoteViews5 != null) {
                builder2.setCustomBigContentView(remoteViews5);
            }
            RemoteViews remoteViews6 = source.G;
            if (remoteViews6 != null) {
                builder2.setCustomHeadsUpContentView(remoteViews6);
            }
        }
        if (Build.VERSION.SDK_INT >= 26) {
            builder2.setBadgeIconType(source.I).setShortcutId(source.J).setTimeoutAfter(source.K).setGroupAlertBehavior(source.L);
            if (source.y) {
                builder2.setColorized(source.x);
            }
            // With a non-empty channel id passed at 206, the channel owns sound, lights and
            // vibration, so the per-notification values are cleared.
            if (!TextUtils.isEmpty(source.H)) {
                builder2.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        if (Build.VERSION.SDK_INT >= 29) {
            builder2.setAllowSystemGeneratedContextualActions(source.M);
            builder2.setBubbleMetadata(null);
        }
        // When this is set, sound, vibration and the two lowest default bits are stripped. Group
        // alert behaviour becomes 2 for a summary and 1 otherwise, so only the other side of the
        // group may alert.
        if (source.O) {
            if (source.u) {
                i2 = 2;
            } else {
                i2 = 1;
            }
            builder2.setVibrate(null);
            builder2.setSound(null);
            int i4 = notification.defaults & -2;
            notification.defaults = i4;
            notification.defaults = i4 & -3;
            builder2.setDefaults(notification.defaults);
            if (Build.VERSION.SDK_INT >= 26) {
                // Group alert behaviour only applies to grouped notifications, so an ungrouped one
                // is put into the "silent" group to take effect.
                if (TextUtils.isEmpty(source.t)) {
                    builder2.setGroup("silent");
                }
                builder2.setGroupAlertBehavior(i2);
            }
        }
        Notification result;
        if (Build.VERSION.SDK_INT >= 26) {
            result = builder2.build();
        } else if (Build.VERSION.SDK_INT >= 24) {
            result = builder2.build();
            // Below API 26 the group alert behaviour is applied by hand after build. A summary
            // (flag bit 512) is silenced when the value is 2, and a non-summary is silenced when
            // it is 1. The same check repeats in the API 20 and 21 branches.
            if (i2 != 0) {
                if (!(result.getGroup() == null || (result.flags & 512) == 0 || i2 != 2)) {
                    result.sound = null;
                    result.vibrate = null;
                    int i5 = result.defaults & -2;
                    result.defaults = i5;
                    result.defaults = i5 & -3;
                }
                if (!(result.getGroup() == null || (result.flags & 512) != 0 || i2 != 1)) {
                    result.sound = null;
                    result.vibrate = null;
                    int i7 = result.defaults & -2;
                    result.defaults = i7;
                    result.defaults = i7 & -3;
                }
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            builder2.setExtras(bundle);
            result = builder2.build();
            if (remoteViews != null) {
                result.contentView = remoteViews;
            }
            if (remoteViews2 != null) {
                result.bigContentView = remoteViews2;
            }
            if (remoteViews3 != null) {
                result.headsUpContentView = remoteViews3;
            }
            if (i2 != 0) {
                if (!(result.getGroup() == null || (result.flags & 512) == 0 || i2 != 2)) {
                    result.sound = null;
                    result.vibrate = null;
                    int i8 = result.defaults & -2;
                    result.defaults = i8;
                    result.defaults = i8 & -3;
                }
                if (!(result.getGroup() == null || (result.flags & 512) != 0 || i2 != 1)) {
                    result.sound = null;
                    result.vibrate = null;
                    int i10 = result.defaults & -2;
                    result.defaults = i10;
                    result.defaults = i10 & -3;
                }
            }
        } else if (Build.VERSION.SDK_INT >= 20) {
            builder2.setExtras(bundle);
            result = builder2.build();
            if (remoteViews != null) {
                result.contentView = remoteViews;
            }
            if (remoteViews2 != null) {
                result.bigContentView = remoteViews2;
            }
            if (i2 != 0) {
                if (!(result.getGroup() == null || (result.flags & 512) == 0 || i2 != 2)) {
                    result.sound = null;
                    result.vibrate = null;
                    int i11 = result.defaults & -2;
                    result.defaults = i11;
                    result.defaults = i11 & -3;
                }
                if (!(result.getGroup() == null || (result.flags & 512) != 0 || i2 != 1)) {
                    result.sound = null;
                    result.vibrate = null;
                    int i13 = result.defaults & -2;
                    result.defaults = i13;
                    result.defaults = i13 & -3;
                }
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            SparseArray<Bundle> actionExtras = f_2.a(arrayList);
            if (actionExtras != null) {
                bundle.putSparseParcelableArray("android.support.actionExtras", actionExtras);
            }
            builder2.setExtras(bundle);
            result = builder2.build();
            if (remoteViews != null) {
                result.contentView = remoteViews;
            }
            if (remoteViews2 != null) {
                result.bigContentView = remoteViews2;
            }
        } else {
            result = builder2.build();
            Bundle extras = AppCompatDelegateImpl.i_2.K(result);
            Bundle bundle6 = new Bundle(bundle);
            // Keys the built notification already has are dropped from the copy, so existing
            // extras are never overwritten. Example: if both hold "android.support.groupKey", the
            // built value stays.
            for (String str6 : bundle.keySet()) {
                if (extras.containsKey(str6)) {
                    bundle6.remove(str6);
                }
            }
            extras.putAll(bundle6);
            SparseArray<Bundle> actionExtras2 = f_2.a(arrayList);
            if (actionExtras2 != null) {
                AppCompatDelegateImpl.i_2.K(result).putSparseParcelableArray("android.support.actionExtras", actionExtras2);
            }
            if (remoteViews != null) {
                result.contentView = remoteViews;
            }
            if (remoteViews2 != null) {
                result.bigContentView = remoteViews2;
            }
        }
        // The custom content view is reapplied after build on every release.
        if (source.E != null) {
            result.contentView = source.E;
        }
        // The foreground state is only touched on API 26+ and only when the caller is the
        // AppService. Id -1 must match the cancel(-1) in stopNotification.
        if (Build.VERSION.SDK_INT >= 26 && (context instanceof AppService)) {
            AppService appService = (AppService) context;
            if (z) {
                // Cleared before startForeground so the next call with z false knows a
                // stopForeground is owed.
                this.foregroundStopped = false;
                appService.startForeground(-1, result);
            } else if (!this.foregroundStopped) {
                appService.stopForeground(true);
                this.foregroundStopped = true;
            }
        }
    }

    public final String updateTraffic() {
        String str;
        try {
            // Traffic since the previous call, also added to the running totals
            long totalRxBytes = TrafficStats.getTotalRxBytes() - this.lastRxBytes;
            long totalTxBytes = TrafficStats.getTotalTxBytes() - this.lastTxBytes;
            MainFragment.refreshInterval = (int) (MainFragment.refreshInterval + totalRxBytes);
            MainFragment.retryLimit = (int) (MainFragment.retryLimit + totalTxBytes);
            int i = MainFragment.refreshInterval;
            int i2 = MainFragment.retryLimit;
            // Negative deltas (for example a counter that went down) are shown as 0. Only the
            // displayed value is clamped, not the running totals.
            str = updateTrafficText(totalRxBytes < 0 ? 0 : totalRxBytes, totalTxBytes < 0 ? 0 : totalTxBytes);
            try {
                // The baseline is re-read after formatting. If reading fails, the old baseline
                // stays and the next delta covers both intervals.
                this.lastRxBytes = TrafficStats.getTotalRxBytes();
                this.lastTxBytes = TrafficStats.getTotalTxBytes();
            } catch (Exception unused2) {
            }
            return str;
        } catch (Exception unused3) {
            // On any failure zero speeds are shown and the baselines are left unchanged.
            return updateTrafficText(0, 0);
        }
    }

    public void stopNotification(Service service) {
        boolean z = true;
        try {
            if (service != null) {
                // The service's foreground state is only stopped here below API 26. On 26+ it is
                // left to showNotification, which tracks it with foregroundStopped.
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
        // Runs even when service is null or stopping failed, so the posted notification is always
        // cancelled.
        NotificationManager notificationManager2 = this.notificationManager;
        if (notificationManager2 != null) {
            notificationManager2.cancel(-1);
        }
    }

    /**
     * Does nothing and returns false unless either flag is set. Both are cleared before stopping,
     * so a repeated call returns false.
     */
    public boolean stopVpnIfActive() {
        if (!this.vpnActive && !this.pendingStop) {
            return false;
        }
        this.vpnActive = false;
        this.pendingStop = false;
        stopNotification(AppService.instance);
        return true;
    }

    public class NotificationReceiver extends BroadcastReceiver {
        public NotificationReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // "secure_content" opens MainFragment and "secure_delete" marks the notification
            // dismissed and stops it. Any other value only closes the system dialogs.
            String stringExtra = intent.getStringExtra("secure_key_action");
            if (TextUtils.equals(stringExtra, "secure_content")) {
                if (NotificationHelper.this == null) {
                    throw null;
                }
                Intent intent2 = new Intent(appContext, MainFragment.class);
                intent2.addFlags(270532608);
                appContext.startActivity(intent2);
            } else if (TextUtils.equals(stringExtra, "secure_delete")) {
                NotificationHelper.this.dismissed = true;
                stopNotification(AppService.instance);
            }
            // Sent for every received broadcast, so the notification shade collapses after any
            // action.
            appContext.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        }
    }

}
