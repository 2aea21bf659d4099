package c.w;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.format.Formatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.model.AppInfo;

/**
 * Helpers for sizes, installed apps, the app's version and elapsed time.
 */
public class DeviceUtils {

    /**
     * A byte count as text, such as "1.2 MB"; the short form rounds more.
     */
    public static String formatBytes(Context context, long bytes, boolean shortForm) {
        // Units and separators follow the context's locale.
        return shortForm ? Formatter.formatShortFileSize(context, bytes) : Formatter.formatFileSize(context, bytes);
    }

    /**
     * The installed apps that can be launched, once each, leaving this app out.
     */
    public static List<AppInfo> getLaunchableApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppInfo> apps = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // The query yields one entry per launcher activity, so a package can appear more than
        // once.
        for (ResolveInfo resolveInfo : pm.queryIntentActivities(launcher, 0)) {
            String packageName = resolveInfo.activityInfo.packageName;
            // add() returns false on a repeat, so the first entry for a package wins. This app
            // itself is always skipped.
            if (packageName.equals(context.getPackageName()) || !seen.add(packageName)) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.packageName = packageName;
            app.name = String.valueOf(resolveInfo.loadLabel(pm));
            app.icon = resolveInfo.loadIcon(pm);
            apps.add(app);
        }
        return apps;
    }

    /**
     * The app's version code, 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * True once the given amount of the Calendar field has passed since the time.
     */
    public static boolean hasElapsed(long time, int field, int amount) {
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(time);
        // The arithmetic follows the calendar in the default time zone. For example, one MONTH
        // from January 31 lands on the last day of February.
        due.add(field, amount);
        // Reaching the due instant exactly counts as elapsed.
        return System.currentTimeMillis() >= due.getTimeInMillis();
    }
}
