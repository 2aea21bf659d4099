/*
 * Static helpers over app preferences, read and written through AppUtils: a connection success and
 * failure tally, a short history of country code and ISP, refresh and connect times, flags, and a
 * first-day install check. Records are stored as JSON strings. The net-info list is saved through
 * AppUtils.encryptString and read back through getNetInfo, which decodes it with decryptString.
 * Each write by saveNetInfo or trimNetInfo leaves that list with one or two entries.
 */
package app.stat.session;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import c.w.DeviceUtils;

import com.zentetro.videotoaudio.secure.app.base.BaseAct;

import app.model.ConnectionStat;
import app.model.InstallInfo;
import app.model.RefreshResult;
import app.model.json.AuthInfo;
import app.task.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * Stores VPN connection and network state in preferences, and shows or dismisses
 * dialogs only while their activity is still usable.
 */
public class VpnStateStore {
    /**
     * Reads, updates and writes back the "vpn_conn_info" record. A missing or unparsable record
     * starts a fresh ConnectionStat, and then one success or failure is counted. Example: a stored
     * conn_succ_time of 3 plus a success call gives successTime 4 and status 0, while failTime
     * stays as read.
     */
    public static void updateVpnConnInfo(Context context, long date, boolean success) {
        String json = AppUtils.getStringPref(context, null, "vpn_conn_info", "");
        ConnectionStat stat = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject o = new JSONObject(json);
                stat = new ConnectionStat();
                stat.date = o.optLong("conn_date", -1);
                stat.successTime = o.optInt("conn_succ_time", 0);
                stat.failTime = o.optInt("conn_fail_time", 0);
                // Missing keys fall back: the date to -1 and the counts and status to 0.
                stat.status = o.optInt("conn_status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (stat == null) {
            stat = new ConnectionStat();
        }
        // Status 0 marks the latest attempt as a success and 1 as a failure, while both counters
        // keep accumulating across calls.
        if (success) {
            stat.successTime++;
            stat.status = 0;
        } else {
            stat.failTime++;
            stat.status = 1;
        }
        // The date is overwritten with the caller's time, so the record keeps only the latest
        // attempt's time.
        stat.date = date;
        AppUtils.putStringPref(context, null, "vpn_conn_info", stat.toString());
    }


    /**
     * Appends the given country code and ISP as the newest entry and keeps only the previous
     * newest one. Example: stored [A, B] plus new C gives [B, C], and an empty or unreadable list
     * gives [C].
     */
    public static void saveNetInfo(Context context, String countryCode, String isp) {

        JSONArray array = getNetInfo(context);

        boolean needCompute = array != null && array.length() > 0;

        if (needCompute) {
            JSONObject next = null;
            try {
                next = new JSONObject();
                next.put("countryCode", countryCode);
                next.put("isp", isp);
                // Only the last stored entry is carried over; any older entries are dropped.
                JSONObject o = array.getJSONObject(array.length() - 1);
                JSONArray newArray = new JSONArray();
                newArray.put(o);
                newArray.put(next);

                String newInfo = newArray.toString();
                AppUtils.putStringPref(context, null, "net_info", AppUtils.encryptString(newInfo));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            JSONArray newArray = new JSONArray();
            JSONObject next = new JSONObject();
            // JSONObject.put declares JSONException, hence the separate catches; a key that fails
            // is simply left out of the entry.
            try {
                next.put("countryCode", countryCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                next.put("isp", isp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            newArray.put(next);

            AppUtils.putStringPref(context, null, "net_info", AppUtils.encryptString(newArray.toString()));
        }

    }

    /**
     * Returns null when the preference is empty or its decoded text is not a JSON array; the
     * callers here treat null the same as an empty list.
     */
    public static JSONArray getNetInfo(Context context) {
        String netInfoJson = AppUtils.getStringPref(context, null, "net_info", "");
        if (!TextUtils.isEmpty(netInfoJson)) {
            try {
                return new JSONArray(AppUtils.decryptString(netInfoJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Cuts a list of two or more entries down to its newest one. A one-entry list is left as it
     * is, and a missing or empty list is seeded with the current country code and ISP from
     * NetworkInfoHelper.
     */
    public static void trimNetInfo(Context context) {
        JSONArray array = getNetInfo(context);
        boolean needCompute = array != null && array.length() > 0;

        if (needCompute) {
            int size = array.length();
            if (size >= 2) {
                // keep only the most recent entry
                try {
                    JSONObject obj1 = array.getJSONObject(size - 1);
                    JSONArray newArr = new JSONArray();
                    newArr.put(obj1);

                    // Written back through encryptString so that getNetInfo can decode it.
                    AppUtils.putStringPref(context, null, "net_info", AppUtils.encryptString(newArr.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            VpnStateStore.saveNetInfo(context, NetworkInfoHelper.getCountryCode(context), NetworkInfoHelper.getIsp(context));
        }

    }

    /**
     * @param context            The context
     * @param successful         whether the refresh succeeded
     * @param dateTime           The time
     */
    public static void saveManualRefreshTime(Context context, boolean successful, long dateTime) {
        RefreshResult result = new RefreshResult();
        result.isSuccessed = successful;
        result.refreshTime = dateTime;
        // Each call replaces the previous record, so only the latest manual refresh is kept.
        AppUtils.putStringPref(context, null, "vpn_service_manual_refresh_time", result.toString());
    }

    /**
     * Returns null when nothing is stored under "register_info"; otherwise it returns whatever
     * NetworkInfoHelper.parseAuthInfo gives for the stored string.
     */
    public static AuthInfo getRegisterInfo(Context context) {
        String json = AppUtils.getStringPref(context, null, "register_info", "");
        AuthInfo authInfo = null;
        if (!TextUtils.isEmpty(json)) {
            authInfo = NetworkInfoHelper.parseAuthInfo(json);
        }
        return authInfo;
    }

    public static void setConnectedTime(Context context, long time) {
        AppUtils.putLongPref(context, null, "connected_time", time);
    }

    public static long getConnectedTime(Context context) {
        // 0 means no connected time has been stored yet.
        return AppUtils.getLongPref(context, null, "connected_time", 0);
    }

    public static boolean shouldShowNetSpeedNotification(Context context) {
        if (context == null) return false;
        // Defaults to true when the preference was never set, so the notification is shown unless
        // it has been turned off.
        return AppUtils.getBooleanPref(context, null, "show_net_speed_notification", true);
    }


    public static boolean isGdprAccepted(Context context) {
        if (context == null) return false;
        // An unset preference, like a null context, counts as not accepted.
        return AppUtils.getBooleanPref(context, null, "accept_gdpr", false);
    }

    public static void setIllegalState(Context context, int state) {
        SharedPreferences pref = AppUtils.getPrefs(context, null);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("illegal", state);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // without reporting a result.
        edit.apply();
    }

    public static void setBanned(Context context, boolean isBan) {
        SharedPreferences pref = AppUtils.getPrefs(context, null);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("is_ban", isBan);
        edit.apply();
    }

    public static void setPingSuccessTime(Context context) {
        // Stores the current wall-clock time in milliseconds rather than a value from the caller.
        AppUtils.putLongPref(context, null, "ping_succ_time", System.currentTimeMillis());
    }


    /**
     * If no readable "new_user" record exists, it stores the current install info and returns
     * true. A corrupt record is also overwritten this way, which resets installTime. Otherwise it
     * returns false only when DeviceUtils.hasElapsed(installTime, Calendar.HOUR_OF_DAY, 24) is
     * true.
     */
    public static boolean isNewUser(Context context) {
        boolean newUser = false;

        String newUserJson = AppUtils.getStringPref(context, null, "new_user", "");
        InstallInfo installInfo = null;
        if (!TextUtils.isEmpty(newUserJson)) {
            try {
                // Only text that fails to parse as JSON leaves installInfo null. If a key is
                // missing, the InstallInfo created below is kept with whatever fields were set
                // before the exception.
                JSONObject jo = new JSONObject(newUserJson);
                installInfo = new InstallInfo();
                installInfo.versionCode = jo.getInt("versionCode");
                installInfo.installTime = jo.getLong("installTime");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (installInfo == null) {
            //first time install
            installInfo = new InstallInfo();
            installInfo.versionCode = DeviceUtils.getVersionCode(context);
            installInfo.installTime = System.currentTimeMillis();
            // Once this is saved, later calls read the stored installTime and take the
            // elapsed-time branch.
            AppUtils.putStringPref(context, null, "new_user", installInfo.toString());
            newUser = true;
        } else {
            if (DeviceUtils.hasElapsed(installInfo.installTime, Calendar.HOUR_OF_DAY, 24)) {
                newUser = false;
            } else {
                newUser = true;
            }
        }
        return newUser;
    }


    /**
     * Dismisses only a showing dialog, and only when the context is a BaseAct that is neither
     * destroyed nor finishing, or another Activity that is not finishing. Any other Context type
     * leaves the dialog open.
     */
    public static void dismissDialog(Context context, Dialog dialog) {
        if (context == null || dialog == null) return;

        try {
            if (!dialog.isShowing()) return;

            if (context instanceof BaseAct) {
                BaseAct act = (BaseAct) context;
                // BaseAct also has its own destroyed field to check, while a plain Activity is
                // checked only with isFinishing.
                if (act.destroyed || act.isFinishing()) return;

                dialog.dismiss();
            } else if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) return;
                dialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same context checks as dismissDialog, but returns early when the dialog is already
     * showing, so repeated calls do not show it again.
     */
    public static void showDialog(Context context, Dialog dialog) {
        if (context == null || dialog == null) return;

        try {
            if (dialog.isShowing()) return;

            if (context instanceof BaseAct) {
                BaseAct act = (BaseAct) context;
                if (act.destroyed || act.isFinishing()) return;

                dialog.show();
            } else if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) return;
                dialog.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
