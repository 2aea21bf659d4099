package app.stat.session;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.veltazo.lib.SignalService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.model.json.AuthInfo;
import app.task.AppUtils;
import c.w.DeviceUtils;
import common.util.Utils;

/**
 * What the app tells the API about the device and its network, and the broadcasts and files the
 * connection's parts share.
 */
public class NetworkInfoHelper {

    /**
     * The path of the app's private file of that name.
     */
    public static String getFilePath(Context context, String name) {
        // Under the app's private files directory, e.g. "referrer" gives a file named referrer
        // there.
        return new File(context.getFilesDir(), name).getPath();
    }

    public static String getStoredString(Context context, String key, String defaultValue) {
        return AppUtils.getStringPref(context, null, key, defaultValue);
    }

    /**
     * True while the tunnel service runs.
     */
    public static boolean isVpnConnected(Context context) {
        return SignalService.isConnected();
    }

    /**
     * Tells the screens an operation's result, on the broadcast they listen to.
     */
    public static void notifyResult(Context context, int code) {
        Intent intent = new Intent("secure_handler_operation_on_mainactivity");
        // setPackage keeps the broadcast inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("operation", code);
        context.sendBroadcast(intent);
    }

    /**
     * A random id made on first use and kept.
     */
    public static String getDeviceId(Context context) {
        // Made once and kept in preferences, so it stays the same until the app's data is cleared.
        String id = AppUtils.getStringPref(context, null, "device_id", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            AppUtils.putStringPref(context, null, "device_id", id);
        }
        return id;
    }

    /**
     * The latest network the location lookup saw, with the connection type; null when none is
     * kept.
     */
    public static JSONObject getNetworkInfo(Context context) {
        JSONArray saved = VpnStateStore.getNetInfo(context);
        // No saved network, or an empty list, gives null.
        if (saved == null || saved.length() <= 0) {
            return null;
        }
        try {
            // The last entry is the latest; it is copied, so adding the type leaves the saved
            // array unchanged.
            JSONObject info = new JSONObject(saved.getJSONObject(saved.length() - 1).toString());
            info.put("type", AppUtils.getNetworkType(context));
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The network's country, else the SIM's, else the device language's.
     */
    public static String getCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service, only the device language can give the country.
        String country = telephony == null ? null : telephony.getNetworkCountryIso();
        if (TextUtils.isEmpty(country) && telephony != null) {
            country = telephony.getSimCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            // The language's country may be empty as well; the result is then "".
            country = context.getResources().getConfiguration().locale.getCountry();
        }
        // Upper case under Locale.US whatever the device language, e.g. "de" becomes "DE".
        return country == null ? "" : country.toUpperCase(Locale.US);
    }

    /**
     * The mobile network operator's name, the device's own word for its ISP; "" when there is none.
     */
    public static String getIsp(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? "" : telephony.getNetworkOperatorName();
    }

    /**
     * The headers of every API call: the device, the app, the network, the registration once
     * there is one, and the connection stats noted since.
     */
    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("device-id", getDeviceId(context));
        headers.put("package", context.getPackageName());
        headers.put("version-code", String.valueOf(DeviceUtils.getVersionCode(context)));
        headers.put("country", getCountryCode(context));
        headers.put("network", AppUtils.getNetworkType(context));
        AuthInfo auth = VpnStateStore.getRegisterInfo(context);
        // Without a registration, the auth headers are left out.
        if (auth != null) {
            headers.put("auth-id", String.valueOf(auth.authId));
            headers.put("auth-token", String.valueOf(auth.authToken));
        }
        // The stat params go in last and replace any header of the same name.
        headers.putAll(Utils.getStatParams(context));
        return headers;
    }

    /**
     * Reads the registration as AuthInfo writes it; null when it is not that.
     */
    public static AuthInfo parseAuthInfo(String json) {
        try {
            // Unreadable JSON, or a missing field or one getLong cannot read as a number, gives
            // null.
            JSONObject o = new JSONObject(json);
            AuthInfo auth = new AuthInfo();
            auth.authId = o.getLong("auth_id");
            auth.authToken = o.getLong("auth_token");
            return auth;
        } catch (JSONException e) {
            return null;
        }
    }
}
