/*
 * Static helpers for a VPN client and its bundled ad code, holding no state except cached static
 * flags. Server lists from a ConfigSnapshot are filtered by vip flag, country and area, grouped
 * into country-to-area maps, trimmed by limitServers and pickRandomServers, and ranked by ping or
 * rank comparators. Config files are read through decodeUrlString, which decrypts them with the
 * AES-CBC helpers. A second family writes length-prefixed Parcel fields with writeHeader or
 * writeObjectHeader plus finishHeader, and reads them back with readHeaderSize, seeking past each
 * field. The rest wraps SharedPreferences, connectivity checks, platform-version checks, and URL
 * or JavaScript building for an ad bridge.
 */
package app.task;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.collection.ArraySet;

import support.util.Utils;

import com.google.ads.AdRequest;
import com.google.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.internal.zzp;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.internal.ads.zzvg;
import com.sellanor.freeunlimitedvpn.Main_application;

import app.model.json.ConfigSnapshot;
import app.model.json.VipInfo;
import app.model.PingResult;
import app.stat.session.NetworkInfoHelper;
import app.vpn.model2.AppConfig;
import app.vpn.model2.ServerInfo;
import app.vpn.model2.ServerNode;
import app.vpn.sort.ServerPingComparator;
import app.vpn.sort.ServerRankComparator;

import services.ads.AdDebugLogger;
import services.ads.AdDebugState;
import services.ads.AdEvent;
import services.ads.AdSettings;
import services.ads.EventSink;
import services.ads.FeatureFlags;
import services.ads.FutureUtils;
import services.ads.JsBridge;
import services.ads.RegexUtil;
import services.ads.SettingsHolder;
import services.ads.Supplier;
import services.common.wrappers.PackageContext;
import services.common.wrappers.PackageContextFactory;
import transport.cct.Transport;
import transport.cct.TransportRequest;
import transport.retries.RetryPolicy;
import ui.spinkit.res.sprite.Task;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    public static Boolean cachedFeatureFlag;
    public static Boolean cachedCnGoogleFeature;
    public static Boolean cachedServicesUpdater;
    /**
     * The Boolean caches below start as null, which means "not computed yet". Each is filled on
     * the first call of its checker and reused for the life of the process.
     */
    public static Boolean cachedDeviceFlag;
    /**
     * Filled only by isAtLeastR, and only on a single-letter preview codename. It then keeps that
     * build check's result so the Build fields are parsed once.
     */
    public static Boolean cachedPreReleaseSdk;
    /**
     * Paired with cachedInstantApp. The cached answer is reused only while the caller's
     * application context is this same instance.
     */
    public static Context cachedAppContext;
    public static Boolean cachedInstantApp;

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * Null binders are written as an empty header only when z is set. Otherwise nothing at all is
     * written and the reader will not find field i.
     */
    public static void writeBinderField(Parcel parcel, int i, IBinder iBinder, boolean z) {
        if (iBinder == null) {
            if (z) {
                writeHeader(parcel, i, 0);
                return;
            }
            return;
        }
        // Reserves a length slot and remembers where the payload starts. finishHeader then patches
        // that slot with the number of bytes writeStrongBinder produced.
        int writeObjectHeader = writeObjectHeader(parcel, i);
        parcel.writeStrongBinder(iBinder);
        finishHeader(parcel, writeObjectHeader);
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static void writeIntField(Parcel parcel, int i, int i2) {
        // A fixed 4-byte payload goes in the packed header form. For field 3 the header int is 3 |
        // (4 << 16) = 0x00040003.
        writeHeader(parcel, i, 4);
        parcel.writeInt(i2);
    }

    /**
     * True on API 30 release builds, and on API 29 preview builds with an R..Z codename
     * that pass the build checks below.
     */
    public static boolean isAtLeastR() {
        // Below API 29 the answer is always false. On API 30 and up, a release codename ends the
        // check as true.
        if (Build.VERSION.SDK_INT < 29) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.CODENAME.equals("REL")) {
            return true;
        }
        // Only a single-letter codename from R to Z continues. Other preview names, including
        // multi-letter ones, return false.
        if (!(Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'R'
                && Build.VERSION.CODENAME.charAt(0) <= 'Z')) {
            return false;
        }
        if (cachedPreReleaseSdk != null) {
            return cachedPreReleaseSdk;
        }
        try {
            // The result is true only when the brand is "google", the build ID lacks both listed
            // prefixes and the incremental build number reaches the threshold.
            cachedPreReleaseSdk = "google".equals(Build.BRAND) && !Build.ID.startsWith("RPP1")
                    && !Build.ID.startsWith("RPP2") && Integer.parseInt(Build.VERSION.INCREMENTAL) >= 6301457;
        } catch (NumberFormatException e) {
            // A non-numeric incremental version cannot be compared, so such builds are treated as
            // qualifying.
            cachedPreReleaseSdk = Boolean.TRUE;
        }
        return cachedPreReleaseSdk;
    }

    public static void writeLongField(Parcel parcel, int i, long j) {
        writeHeader(parcel, i, 8);
        parcel.writeLong(j);
    }

    /**
     * Synchronized so the two cache fields are always read and written as a pair.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context appContext = context.getApplicationContext();
        if (cachedAppContext != null && cachedInstantApp != null && cachedAppContext == appContext) {
            return cachedInstantApp;
        }
        // Cleared first so a switch to a different application context never returns a stale
        // answer.
        cachedInstantApp = null;
        if (isAtLeastO()) {
            // From API 26 the package manager answers directly. Older releases are detected by
            // trying to load the instant-apps runtime class through the caller's class loader.
            cachedInstantApp = appContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                cachedInstantApp = Boolean.FALSE;
            }
        }
        cachedAppContext = appContext;
        return cachedInstantApp;
    }

    public static void writeParcelableField(Parcel parcel, int i, Parcelable parcelable, int i2, boolean z) {
        // Null handling matches writeBinderField: an empty header when z is set, otherwise no
        // bytes.
        if (parcelable == null) {
            if (z) {
                writeHeader(parcel, i, 0);
                return;
            }
            return;
        }
        int writeObjectHeader = writeObjectHeader(parcel, i);
        // i2 is passed through as the Parcelable write flags. The length slot is patched
        // afterwards, so the element may write any number of bytes.
        parcelable.writeToParcel(parcel, i2);
        finishHeader(parcel, writeObjectHeader);
    }

    public static boolean hasServicesUpdater(Context context) {
        // Computed once per process. Both system features must be present, and a later change on
        // the device is not seen.
        if (cachedServicesUpdater == null) {
            PackageManager packageManager = context.getPackageManager();
            cachedServicesUpdater = packageManager.hasSystemFeature("com.google.android.feature.services_updater")
                    && packageManager.hasSystemFeature("cn.google.services");
        }
        return cachedServicesUpdater;
    }

    public static void writeStringField(Parcel parcel, int i, String out, boolean z) {
        if (out == null) {
            if (z) {
                writeHeader(parcel, i, 0);
                return;
            }
            return;
        }
        int writeObjectHeader = writeObjectHeader(parcel, i);
        parcel.writeString(out);
        finishHeader(parcel, writeObjectHeader);
    }

    /**
     * Any exception from the connectivity query is treated as "connected", so callers such as
     * getNetworkType never fail on it.
     */
    public static boolean isNetworkAvailableSafe(Context e) {
        try {
            return AppUtils.isNetworkConnected(e);
        } catch (Exception ex) {
            return true;
        }
    }

    public static void writeStringArrayField(Parcel parcel, int i, String[] out, boolean z) {
        if (out == null) {
            if (z) {
                writeHeader(parcel, i, 0);
                return;
            }
            return;
        }
        int writeObjectHeader = writeObjectHeader(parcel, i);
        parcel.writeStringArray(out);
        finishHeader(parcel, writeObjectHeader);
    }

    /**
     * Returns true if any network link is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        // Before Lollipop only the Wi-Fi and mobile network types are checked. Links of other
        // types, such as Ethernet, count as disconnected there.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifiNetworkInfo != null && wifiNetworkInfo.isConnected())
                    || (mobileNetworkInfo != null && mobileNetworkInfo.isConnected())) {
                return true;
            }
        } else {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // From Lollipop every network is checked, and the first connected one ends the search.
            // A null or empty array falls through to false.
            Network[] networks = conMgr.getAllNetworks();
            if (networks != null && networks.length > 0) {
                for (Network network : networks) {
                    NetworkInfo networkInfo = conMgr.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static void writeStringListField(Parcel parcel, int i, List<String> outStrs, boolean z) {
        if (outStrs == null) {
            if (z) {
                writeHeader(parcel, i, 0);
                return;
            }
            return;
        }
        int writeObjectHeader = writeObjectHeader(parcel, i);
        parcel.writeStringList(outStrs);
        finishHeader(parcel, writeObjectHeader);
    }

    /**
     * Stops at the first running task. An empty argument list yields false.
     */
    public static boolean anyRunning(Task... tasks) {
        for (Task task : tasks) {
            if (task.isRunning()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes a count, then for each element an int marker followed by the element. The marker is 0
     * for null; for a present element it becomes the element's byte length.
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int i, T[] out, int i2, boolean z) {
        if (out == null) {
            if (z) {
                writeHeader(parcel, i, 0);
                return;
            }
            return;
        }
        int writeObjectHeader = writeObjectHeader(parcel, i);
        int length = out.length;
        parcel.writeInt(length);
        for (int i3 = 0; i3 < length; i3++) {
            Parcelable parcelable = out[i3];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // The 1 written here is a placeholder. After the element is written, the code
                // seeks back and overwrites it with the element's size: an element spanning
                // positions 40 to 64 stores 24, then the position returns to 64.
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, i2);
                int dataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        finishHeader(parcel, writeObjectHeader);
    }

    /**
     * Reverses encryptString: Base64 text is decoded, AES-decrypted with the fixed key strings,
     * and read as UTF-8.
     */
    public static String decryptString(String str) {
        try {
            String decryptStr = "AES_KEY_PLACEHOLDER";
            try {
                // If the UTF-8 conversion throws, the initial value of decryptStr is returned. Any
                // other exception returns an empty string through the outer catch.
                decryptStr = new String(aesDecrypt("AES_KEY_PLACEHOLDER", "AES_KEY_PLACEHOLDER",
                        Base64.decode(str.getBytes("UTF-8"), Base64.DEFAULT)), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return decryptStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Writes a field header with a placeholder length and returns the position after it.
     */
    public static int writeObjectHeader(Parcel parcel, int i) {
        // The upper 16 bits set to 0xffff mark the long header form, and the zero int is a length
        // slot filled in later. The returned position is where the payload begins, which
        // finishHeader needs.
        parcel.writeInt(i | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Counterpart of decryptString: UTF-8 bytes are AES-encrypted with the same key strings and
     * returned as Base64 text.
     */
    public static String encryptString(String str) {
        try {
            String encryptStr = "AES_KEY_PLACEHOLDER";
            try {
                encryptStr = new String(Base64.encode(
                        aesEncrypt("AES_KEY_PLACEHOLDER", "AES_KEY_PLACEHOLDER", str.getBytes("UTF-8")), Base64.DEFAULT), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return encryptStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Maps the ad error codes to small ints: invalid request 1, network error 2, no fill 3,
     * anything else 0.
     */
    public static int errorCodeToInt(AdRequest.ErrorCode errorCode) {
        switch (errorCode) {
            case INVALID_REQUEST:
                return 1;
            case NETWORK_ERROR:
                return 2;
            case NO_FILL:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * If an adurl parameter exists, the new parameter is spliced in just before it so adurl stays
     * last. Example: "x?a=1&adurl=y" with k=v becomes "x?a=1&k=v&adurl=y".
     */
    public static Uri appendParameterToUrl(String url, String key, String value) {
        int adUrlIndex = url.indexOf("&adurl");
        if (adUrlIndex == -1) {
            adUrlIndex = url.indexOf("?adurl");
        }
        if (adUrlIndex != -1) {
            // The substring keeps the '&' or '?' that precedes adurl, so the new pair directly
            // follows that separator. In this branch the value is inserted as given.
            StringBuilder builder = new StringBuilder(url.substring(0, adUrlIndex + 1));
            builder.append(key).append("=").append(value).append("&").append(url.substring(adUrlIndex + 1));
            return Uri.parse(builder.toString());
        }
        // Without adurl the parameter is appended through Uri.Builder, which encodes the key and
        // value.
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        uriBuilder.appendQueryParameter(key, value);
        return uriBuilder.build();
    }

    public static long secondsSinceLastRefresh() {
        Main_application app = Main_application.appContext;
        // Without an application instance the method returns the default timestamp constant
        // itself, not a difference in seconds.
        if (app == null) {
            return 1512259200220L;
        }
        // When no refresh time was ever stored, the same constant is the default. The elapsed time
        // is then measured from that fixed instant.
        long lastRefreshTime = getLongPref(app, null, "vpn_refresh_succed_time", 1512259200220L);
        long diff = 0;
        Calendar lastRefreshCalendar = Calendar.getInstance();
        lastRefreshCalendar.setTimeInMillis(lastRefreshTime);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        long diffMillis = now.getTimeInMillis() - lastRefreshCalendar.getTimeInMillis();
        // Integer division truncates: 1999 ms elapsed gives 1 second. A stored time in the future
        // gives a negative result.
        diff = diffMillis / 1000;

        return diff;
    }

    public static MediationAdRequest buildUserInfo(zzvg adRequest, boolean willUseMediationForAllAdUnits) {
        // Keywords are copied into a new set, or stay null when the request has none.
        Set<String> keywords = adRequest.keywords != null ? new HashSet<String>(adRequest.keywords) : null;
        int gender = adRequest.gender;
        AdRequest.Gender adapterGender;
        // Gender 1 maps to MALE and 2 to FEMALE; every other value, including 0, maps to UNKNOWN.
        switch (gender) {
            case 1:
                adapterGender = AdRequest.Gender.MALE;
                break;
            case 2:
                adapterGender = AdRequest.Gender.FEMALE;
                break;
            default:
                adapterGender = AdRequest.Gender.UNKNOWN;
        }
        // The birthday field is read as epoch milliseconds.
        Date date = new Date(adRequest.birthday);
        return new MediationAdRequest(date, adapterGender, keywords, willUseMediationForAllAdUnits,
                adRequest.location);
    }

    public static ConfigSnapshot readConfig(Context context, String pref) {
        if (context == null) {
            return null;
        }
        // The file is read and decrypted by decodeUrlString. Empty or null text, such as from a
        // missing file or a read error, makes the method return null instead of parsing.
        String str = decodeUrlString(NetworkInfoHelper.getFilePath(context, pref));
        if (!TextUtils.isEmpty(str)) {
            return Utils.parseConfig(str);
        }
        return null;
    }

    /**
     * Alternates characters, starting with str1, which must equal str2 in length or be one longer.
     * Example: "abc" and "de" give "adbec"; "ab" and "cde" throw.
     */
    public static String interleaveStrings(String str1, String str2) {
        int diff = str1.length() - str2.length();
        if (diff < 0 || diff > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder stringBuilder = new StringBuilder(str1.length() + str2.length());
        for (int i = 0; i < str1.length(); i++) {
            stringBuilder.append(str1.charAt(i));
            if (str2.length() > i) {
                stringBuilder.append(str2.charAt(i));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Picks the lowest-ping server matching the given server's vip flag, country and area. Returns
     * null when either argument is null, the chosen list is missing or empty, or nothing matches.
     */
    public static ServerInfo findBestServer(ServerInfo server, ConfigSnapshot config) {
        List<ServerInfo> serversList = null;
        if (server == null || config == null) {
            return null;
        }
        // pick the list matching the server's vip flag
        if (server.vip) {
            if (config.vip != null) {
                serversList = config.vip.servers;
            }
        } else {
            serversList = config.servers;
        }
        if (serversList == null || serversList.size() <= 0) {
            return null;
        }

        // With an area, only candidates that have the same non-empty area qualify. Without one,
        // only candidates that have no area qualify, so area-specific servers are never chosen for
        // a country-level entry.
        final boolean checkArea = !TextUtils.isEmpty(server.area);

        final List<ServerInfo> tempList = new ArrayList<ServerInfo>();
        for (ServerInfo s : serversList) {
            if (checkArea) {
                if (!TextUtils.isEmpty(s.area) && TextUtils.equals(server.country, s.country) && TextUtils.equals(server.area, s.area) && server.vip == s.vip) {
                    tempList.add(s);
                }
            } else {
                if (TextUtils.isEmpty(s.area) && TextUtils.equals(server.country, s.country) && server.vip == s.vip) {
                    tempList.add(s);
                }
            }
        }
        if (tempList.size() > 0) {
            // The no-argument ServerPingComparator defines "best"; the first element after sorting
            // is returned.
            Collections.sort(tempList, new ServerPingComparator());
            return tempList.get(0);
        }
        return null;
    }

    /**
     * Small sets use ArraySet: up to 128 elements when z is set, up to 256 otherwise. Larger ones
     * use a HashSet with load factor 0.75 or 1.0 respectively.
     */
    public static <T> Set<T> createSetWithCapacity(int i, boolean z) {
        float f = z ? 0.75f : 1.0f;
        if (i <= (z ? 128 : 256)) {
            return new ArraySet<T>(i);
        }
        return new HashSet<T>(i, f);
    }

    /**
     * Returns the top-ranked node, since getServerNodes sorts with ServerRankComparator. Returns
     * null for a null config or an empty node list.
     */
    public static ServerNode firstServerNode(ConfigSnapshot config, boolean vip) {
        List<ServerNode> nodes = getServerNodes(config, vip);
        if (nodes != null && nodes.size() > 0) {
            return nodes.get(0);
        }
        return null;
    }

    /**
     * Reads the size encoded in header i, which may consume an extra int in the long form. The
     * method throws ParseException unless that size equals the expected fixed size i2.
     */
    public static void validateSize(Parcel out, int i, int i2) {
        int readHeaderSize = readHeaderSize(out, i);
        if (readHeaderSize != i2) {
            StringBuilder stringBuilder = new StringBuilder(46);
            stringBuilder.append("Expected size ").append(i2).append(" got ").append(readHeaderSize).append(" (0x").append(Integer.toHexString(readHeaderSize)).append(")");
            throw new ParseException(stringBuilder.toString(), out);
        }
    }

    /**
     * Returns one best server per country and area group from the vip list, or an empty list when
     * the config has no vip section or vip server list.
     */
    public static List<ServerInfo> getVipServers(ConfigSnapshot config, long currentTime) {
        String message = "..............VipServersAdapter.....serviceListResponse..........." + config;
        VipInfo vip = config.vip;
        if (vip != null) {
            List<ServerInfo> vipList = vip.servers;
            if (vipList != null) {
                return groupAndSortServers(vipList, currentTime, true);
            }
        }
        new StringBuilder("..............VipServersAdapter.....serviceListResponse.getVip()...........").append(config.vip)
                .toString();
        return new ArrayList<ServerInfo>();
    }

    /**
     * Builds a single JavaScript call "jsName(adUnitIdStr);" and evaluates it. The argument is
     * inserted verbatim, so "f" and "123" give "f(123);".
     */
    public static void dispatchJsCall(JsBridge jsBridge, String jsName, String adUnitIdStr) {
        // The capacity adds 3 for the "(", ")" and ";" characters around the two strings.
        StringBuilder sb = new StringBuilder(((String.valueOf(jsName).length() + 3) + String.valueOf(adUnitIdStr).length()));
        sb.append(jsName);
        sb.append("(");
        sb.append(adUnitIdStr);
        sb.append(");");
        jsBridge.evaluate(sb.toString());
    }

    /**
     * Collects servers with the same country and vip flag, and the same area when the item has
     * one, then trims them to at most three through limitServers.
     */
    public static List<ServerInfo> filterMatchingServers(ServerInfo item, List<ServerInfo> serverList) {
        List<ServerInfo> sameServerList = new ArrayList<ServerInfo>();
        boolean checkArea = false;
        if (!TextUtils.isEmpty(item.area)) {
            checkArea = true;
        }
        for (ServerInfo srv : serverList) {
            if (checkArea) {
                if (TextUtils.equals(item.country, srv.country)
                        && TextUtils.equals(item.area, srv.area)
                        && srv.vip == item.vip) {
                    sameServerList.add(srv);
                }
            } else {
                // With no area on the item, servers of any area in that country match. This is
                // broader than findBestServer.
                if (TextUtils.equals(item.country, srv.country)
                        && srv.vip == item.vip) {
                    sameServerList.add(srv);
                }
            }
        }
        // An empty match list is returned as is, because limitServers would turn it into null.
        // Callers therefore always get a non-null list.
        if (sameServerList.size() <= 0) {
            return sameServerList;
        }
        return limitServers(sameServerList, 3);
    }

    /**
     * Converts the map to JSON with the shared helper. A JSONException drops the message without
     * sending anything.
     */
    public static void sendJsonMap(JsBridge jsBridge, String msgType, Map map) {
        JSONObject jsonObject;
        try {
            jsonObject = zzp.zzkr().mapToJson(map);
        } catch (JSONException e) {
            return;
        }
        jsBridge.sendMessage(msgType, jsonObject);
    }

    /**
     * Trims a list to at most limit servers, keeping servers marked running in preference to the
     * rest. Returns null for a null or empty input, and returns the input itself when it is
     * already small enough.
     */
    public static List<ServerInfo> limitServers(List<ServerInfo> serverInfos, int limit) {
        if (serverInfos == null || serverInfos.size() == 0) {
            return null;
        }
        if (serverInfos.size() <= limit) {
            return serverInfos;
        }
        // servers marked as running
        List<ServerInfo> recentServerList = new ArrayList<ServerInfo>();
        // all other servers
        List<ServerInfo> defaultServerList = new ArrayList<ServerInfo>();
        for (ServerInfo sInfo : serverInfos) {
            if (sInfo.running) {
                recentServerList.add(sInfo);
            } else {
                defaultServerList.add(sInfo);
            }
        }
        // Running servers always come first. Example: five servers, one running, limit 3 gives
        // that running server plus two random picks from the other four.
        if (recentServerList.size() > 0) {
            int recentCount = recentServerList.size();
            ServerInfo[] tempArray = null;
            if (recentCount >= limit) {
                // With limit or more running servers, a random limit-sized subset of running
                // servers is returned and non-running ones are ignored.
                tempArray = pickRandomServers(recentServerList, limit);
                if (tempArray == null) {
                    return null;
                }
                return Arrays.asList(tempArray);
            }
            tempArray = pickRandomServers(defaultServerList, limit - recentCount);
            // pickRandomServers returns null only for an empty list. Reaching here means every
            // server is running, so the running list is returned alone.
            if (tempArray == null) {
                return recentServerList;
            }
            List<ServerInfo> limitedServerList = new ArrayList<ServerInfo>();
            limitedServerList.addAll(recentServerList);
            limitedServerList.addAll(Arrays.asList(tempArray));
            return limitedServerList;
        }
        // need to limit the server by param limit
        if (defaultServerList.size() == 0) {
            return null;
        }
        // Unreachable in practice after the size check above, since a list that reaches this point
        // is larger than limit.
        if (defaultServerList.size() < limit) {
            return defaultServerList;
        }
        ServerInfo[] tempArray = pickRandomServers(defaultServerList, limit);
        if (tempArray == null) {
            return null;
        }
        return Arrays.asList(tempArray);
    }

    /**
     * A null payload is sent as an empty JSON object, so the event is still dispatched.
     */
    public static void sendJsonObject(JsBridge jsBridge, String msgType, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        jsBridge.dispatchEvent(msgType, jsonObject.toString());
    }

    /**
     * Keeps servers whose vip flag equals vipFilter, excludes country "IT", and keeps one
     * lowest-ping server per country and area group. All groups' winners are then sorted by ping.
     */
    public static List<ServerInfo> groupAndSortServers(List<ServerInfo> serversList,
                                                       long currentTime, boolean vipFilter) {
        List<ServerInfo> serverList = new ArrayList<ServerInfo>();
        for (ServerInfo s : serversList) {
            if (s.vip == vipFilter) {
                if (!s.country.equals("IT")) {
                    serverList.add(s);
                }
                serverList.size();
            }
        }
        // group by country, then by area (or country when no area)
        final Map<String, Map<String, List<ServerInfo>>> serverTree = new HashMap<String, Map<String, List<ServerInfo>>>();
        for (ServerInfo server : serverList) {
            String countryName = server.country;
            Map<String, List<ServerInfo>> tempChildTree = serverTree.get(countryName);
            if (tempChildTree == null) {
                tempChildTree = new HashMap<String, List<ServerInfo>>();
            }
            String name_type = null;
            if (TextUtils.isEmpty(server.area)) {
                name_type = countryName;
            } else {
                name_type = server.area;
            }
            List<ServerInfo> serverLeafNode = tempChildTree.get(name_type);
            if (serverLeafNode == null) {
                serverLeafNode = new ArrayList<ServerInfo>();
            }
            serverLeafNode.add(server);
            tempChildTree.put(name_type, serverLeafNode);
            serverTree.put(countryName, tempChildTree);
        }

        // The filtered list is cleared and reused as the output list for the group winners.
        serverList.clear();
        // keep the best server of each group
        Set<String> namesSet = serverTree.keySet();
        Set<String> secondLevelKeys = null;
        List<ServerInfo> levelLeafs = null;
        for (String country : namesSet) {
            Map<String, List<ServerInfo>> listMap = serverTree.get(country);
            secondLevelKeys = listMap.keySet();
            for (String keyComponent : secondLevelKeys) {
                levelLeafs = listMap.get(keyComponent);
                // Each group is sorted in place with a comparator built from currentTime, and its
                // first element is that group's winner.
                Collections.sort(levelLeafs, new ServerPingComparator(currentTime));
                serverList.add(levelLeafs.get(0));
            }
        }

        // The final sort orders the winners across all groups. The HashMap iteration order above
        // therefore does not affect the result.
        Collections.sort(serverList, new ServerPingComparator(currentTime));

        return serverList;
    }

    /**
     * The supplier is called exactly once. Null and empty strings are dropped.
     */
    public static void addIfNotEmpty(List<String> out, Supplier<String> supplierIn) {
        String val = supplierIn.get();
        if (!TextUtils.isEmpty(val)) {
            out.add(val);
        }
    }

    /**
     * Wraps each server whose vip flag matches in a new ServerNode, then orders the nodes with
     * ServerRankComparator.
     */
    public static List<ServerNode> toServerNodes(List<ServerInfo> servers, boolean vip) {
        List<ServerNode> nodes = new ArrayList<ServerNode>();
        for (ServerInfo server : servers) {
            if (server.vip == vip) {
                ServerNode node = new ServerNode();
                node.info = server;
                nodes.add(node);
            }
        }
        Collections.sort(nodes, new ServerRankComparator());
        return nodes;
    }

    /**
     * An event is recorded only when the sink and event are non-null and the sink is enabled. The
     * return value reports whether it was recorded.
     */
    public static boolean sendAdEvent(EventSink eventSink, AdEvent adEvent, String... strArr) {
        if (eventSink != null && adEvent != null && eventSink.enabled) {
            eventSink.record(adEvent, zzp.zzky().currentTimeMillis(), strArr);
            return true;
        }
        return false;
    }

    /**
     * Applies limitServers to every inner group of a country-to-area map and concatenates the
     * results. Groups that limitServers reduces to null or empty add nothing.
     */
    public static List<ServerInfo> flattenLimitedServers(Map<String, Map<String, List<ServerInfo>>> serversMap, int i) {
        final List<ServerInfo> result = new ArrayList<ServerInfo>();
        for (String country : serversMap.keySet()) {
            Map<String, List<ServerInfo>> countryServersMap = serversMap.get(country);
            final Iterator<String> it = countryServersMap.keySet().iterator();
            List<ServerInfo> systemServerList = null;
            while (it.hasNext()) {
                systemServerList = countryServersMap.get(it.next());

                List<ServerInfo> tempList = limitServers(systemServerList, i);
                if (tempList != null && tempList.size() > 0) {
                    result.addAll(tempList);
                }
            }
        }
        return result;
    }

    /**
     * Sizes below 0xffff are packed into the upper half of the header int;
     * larger ones are written as a separate int.
     */
    public static void writeHeader(Parcel parcel, int i, int i2) {
        // Sizes below 65535 fit in the upper 16 bits of the header int; field 2 with size 8 gives
        // 0x00080002. Larger sizes use the 0xffff marker and a second int, which readHeaderSize
        // recognises.
        if (i2 >= 65535) {
            parcel.writeInt(i | 0xffff0000);
            parcel.writeInt(i2);
            return;
        }
        parcel.writeInt(i | (i2 << 16));
    }

    /**
     * Copies the ping onto the server only when the IP addresses match, and returns whether it
     * did.
     */
    public static boolean applyRandomizedWeight(PingResult pingResult, ServerInfo server) {
        if (!TextUtils.equals(pingResult.ip, server.ip)) {
            return false;
        }
        int randomOffset = pingResult.pingDelay;
        if (randomOffset >= 0) {
            // Adds random jitter of up to a tenth of the delay, with at least 10. A delay of 200
            // becomes a value in [200, 220); a delay of 50 gets jitter in [0, 10). Negative
            // delays, used for failures, are kept unchanged.
            randomOffset = (int) ((double) pingResult.pingDelay + (Math.random() * ((double) Math.max(10, pingResult.pingDelay / 10))));
        }
        server.pingDelay = pingResult.pingDelay;
        server.randomPing = randomOffset;
        return true;
    }

    /**
     * Like validateSize, but compares a size the caller has already read.
     */
    public static void checkSize(Parcel out, int i, int i2) {
        if (i != i2) {
            StringBuilder stringBuilder = new StringBuilder(46);
            stringBuilder.append("Expected size ").append(i2).append(" got ").append(i).append(" (0x").append(Integer.toHexString(i)).append(")");
            throw new ParseException(stringBuilder.toString(), out);
        }
    }

    /**
     * True once any result has a delay above 0. Zero, negative, null or empty input gives false.
     */
    public static boolean hasPositivePing(List<PingResult> results) {
        if (results != null && results.size() > 0) {
            for (PingResult result : results) {
                if (result.pingDelay > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void updateAdDebugLogging(Context context) {
        // The guard check runs first. The isUpdated flag is then read under AdDebugState's lock,
        // so a concurrent writer is seen consistently.
        if (!AdDebugState.shouldUpdate(context)) {
            return;
        }
        boolean updated;
        synchronized (AdDebugState.lock) {
            updated = AdDebugState.isUpdated;
        }
        if (!updated) {
            // Starts the enablement update asynchronously. A failure is only logged under the
            // given tag and is not passed back to the caller.
            FutureUtils.logOnFailure(new AdDebugLogger(context).updateEnablement(), "AdDebugLogUpdater.updateEnablement");
        }
    }

    /**
     * Chooses the vip or regular server list and converts it to sorted nodes. Returns null when
     * the config, vip section or list is missing.
     */
    public static List<ServerNode> getServerNodes(ConfigSnapshot config, boolean vip) {
        if (config == null) {
            return null;
        }
        if (vip) {
            VipInfo vipInfo = config.vip;
            if (vipInfo != null) {
                List<ServerInfo> servers = vipInfo.servers;
                if (servers != null) {
                    return toServerNodes(servers, true);
                }
            }
            return null;
        }
        List<ServerInfo> servers = config.servers;
        if (servers != null) {
            return toServerNodes(servers, false);
        }
        return null;
    }

    /**
     * Creates an event stamped with the current clock time, or returns null for a null or disabled
     * sink.
     */
    public static AdEvent createTimestampedEvent(EventSink eventSink) {
        if (eventSink == null) {
            return null;
        }
        long zzb = zzp.zzky().currentTimeMillis();
        if (eventSink.enabled) {
            return new AdEvent(zzb, null, null);
        }
        return null;
    }

    /**
     * Chooses the vip list for vip items when it exists, otherwise the regular list. An empty list
     * is returned when neither is available.
     */
    public static List<ServerInfo> getServersLike(ServerInfo item, ConfigSnapshot config) {
        if (item.vip) {
            VipInfo vip = config.vip;
            if (vip != null && vip.servers != null) {
                return filterMatchingServers(item, vip.servers);
            }
        }
        if (config.servers != null) {
            return filterMatchingServers(item, config.servers);
        }
        return new ArrayList<ServerInfo>();
    }

    /**
     * Adds the gmp_app_id and fbs_aiid parameters only when the URL lacks them and the
     * corresponding value is non-empty. Each addition goes through appendParameterToUrl, which
     * keeps adurl last.
     */
    public static String attachIdentifiers(String input, Context context) {
        String gmpAppId = zzp.zzlp().getGmpAppId(context);
        String appInstanceId = zzp.zzlp().getAppInstanceId(context);
        if (!input.contains("gmp_app_id") && !TextUtils.isEmpty(gmpAppId)) {
            input = appendParameterToUrl(input, "gmp_app_id", gmpAppId).toString();
        }
        return (input.contains("fbs_aiid") || TextUtils.isEmpty(appInstanceId)) ? input : appendParameterToUrl(input, "fbs_aiid", appInstanceId).toString();
    }

    /**
     * Unboxes each element in order. A null or empty list gives null, not an empty array.
     */
    public static int[] toIntArray(List<Integer> list) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        int[] arr = new int[list.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = list.get(i);
        }
        return arr;
    }

    /**
     * Patches the length slot reserved by writeObjectHeader.
     */
    public static void finishHeader(Parcel parcel, int i) {
        // The length slot is the int right before the payload start that writeObjectHeader
        // returned. Example: payload start 8 and current position 20 write 12 at position 4, then
        // restore position 20.
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Writes the object header with the constant tag that readObjectHeader checks for. The
     * returned position must later be passed to finishHeader.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return writeObjectHeader(parcel, 20293);
    }

    /**
     * Returns numServers distinct random servers, capped at the list size. The whole list is
     * returned, in order, when all are wanted; null is returned for an empty list.
     */
    public static ServerInfo[] pickRandomServers(List<ServerInfo> selectedServerList, int numServers) {
        if (selectedServerList.size() <= 0) {
            return null;
        }
        int tempSize = selectedServerList.size();
        if (numServers > tempSize) {
            numServers = tempSize;
        }
        if (numServers == tempSize) {
            ServerInfo[] resultArray = selectedServerList.toArray(new ServerInfo[tempSize]);
            return resultArray;
        }
        // otherwise pick numServers entries at random without repeats
        ServerInfo[] selectedServers = new ServerInfo[tempSize];
        // fill temp
        for (int i = 0; i < tempSize; i++) {
            selectedServers[i] = selectedServerList.get(i);
        }

        ServerInfo[] limitedServers = new ServerInfo[numServers];
        Random generator = new Random();
        int dropCursor = tempSize - 1;
        int keptCursor = 0;
        int randomIndex;
        while (keptCursor < numServers) {
            randomIndex = generator.nextInt();
            // The random index is taken within the current live size. Example with 5 servers and 2
            // wanted: an index in 0..4 is picked and slot 4 moves into it, then an index in 0..3
            // is picked.
            randomIndex = Math.abs(randomIndex % tempSize);
            // take it
            limitedServers[keptCursor] = selectedServers[randomIndex];
            // drop it, swapping with active area value at dropCursor
            selectedServers[randomIndex] = selectedServers[dropCursor];
            // reduce active array size
            dropCursor--;
            keptCursor++;
            tempSize = dropCursor + 1;
        }
        return limitedServers;
    }

    /**
     * Builds a script that passes the event name and JSON payload to window.AFMA_ReceiveMessage,
     * or to an empty function when that global is undefined. The page therefore never throws on a
     * missing receiver.
     */
    public static void dispatchAfmaEvent(JsBridge jsBridge, String event, JSONObject eventData) {
        String valueOf;
        if (eventData == null) {
            eventData = new JSONObject();
        }
        String eventJson = eventData.toString();
        StringBuilder stringBuilder = new StringBuilder();
        // The event name is placed inside single quotes as given. The JSON text follows after a
        // comma.
        stringBuilder.append("(window.AFMA_ReceiveMessage || function() {})('");
        stringBuilder.append(event);
        stringBuilder.append("'");
        stringBuilder.append(",");
        stringBuilder.append(eventJson);
        stringBuilder.append(");");
        valueOf = String.valueOf(stringBuilder.toString());
        if (valueOf.length() != 0) {
            "Dispatching AFMA event: ".concat(valueOf);
        } else {
            new String("Dispatching AFMA event: ");
        }
        jsBridge.evaluate(stringBuilder.toString());
    }

    /**
     * Reads the size from header i and remembers where the payload starts. Size 0 means a null
     * field that was written with an empty header.
     */
    public static Bundle readBundleField(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        // After reading, the position moves to payload start plus the declared size, not wherever
        // readBundle stopped. This keeps the reader aligned even if the payload is longer than
        // what was consumed.
        parcel.setDataPosition(readHeaderSize + dataPosition);
        return readBundle;
    }

    /**
     * Builds a map from country to a map from area, or from the country itself when the area is
     * empty, to the servers in that group. Insertion order within each group follows the input
     * list.
     */
    public static Map<String, Map<String, List<ServerInfo>>> groupByNameAndType(List<ServerInfo> serverList) {
        Map<String, Map<String, List<ServerInfo>>> serverTree = new HashMap<String, Map<String, List<ServerInfo>>>();
        for (ServerInfo server : serverList) {
            String countryName = server.country;
            Map<String, List<ServerInfo>> tempChildTree = serverTree.get(countryName);
            if (tempChildTree == null) {
                tempChildTree = new HashMap<String, List<ServerInfo>>();
            }
            String name_type = null;
            if (TextUtils.isEmpty(server.area)) {
                name_type = countryName;
            } else {
                name_type = server.area;
            }
            List<ServerInfo> serverLeafNode = tempChildTree.get(name_type);
            if (serverLeafNode == null) {
                serverLeafNode = new ArrayList<ServerInfo>();
            }
            serverLeafNode.add(server);
            tempChildTree.put(name_type, serverLeafNode);
            serverTree.put(countryName, tempChildTree);
        }
        return serverTree;
    }

    @TargetApi(21)
    public static boolean hasCnGoogleFeature(Context context) {
        if (cachedCnGoogleFeature == null) {
            // Cached once per process. Before Lollipop the result is false without querying the
            // package manager.
            cachedCnGoogleFeature = isAtLeastLollipop() && context.getPackageManager().hasSystemFeature("cn.google");
        }
        return cachedCnGoogleFeature;
    }

    /**
     * Uses the same read-and-seek pattern as readBundleField. A zero size yields null and leaves
     * the position right after the header.
     */
    public static byte[] readByteArrayField(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        byte[] createByteArray = parcel.createByteArray();
        parcel.setDataPosition(readHeaderSize + dataPosition);
        return createByteArray;
    }

    /**
     * Returns the udpPorts of the vip or regular AppConfig as an int array. Null is returned when
     * any level is missing or the port list is empty.
     */
    public static int[] getConfigValues(ConfigSnapshot config, boolean vip) {
        if (config == null) {
            return null;
        }
        if (vip) {
            VipInfo vipInfo = config.vip;
            if (vipInfo != null) {
                AppConfig appConfig = vipInfo.config;
                if (appConfig != null) {
                    return toIntArray(appConfig.udpPorts);
                }
            }
            return null;
        }
        AppConfig appConfig = config.config;
        if (appConfig != null) {
            return toIntArray(appConfig.udpPorts);
        }
        return null;
    }

    /**
     * Unless the settings restrict this to forced calls, the measurement event id is added to ad
     * URLs that match the ac or ai patterns. Each match also logs the event, and the URL is
     * returned unchanged when measurement is off, the URL is empty or no id exists.
     */
    public static String appendClientId(String url, Context context, boolean force) {
        if (SettingsHolder.instance.settings.get(AdSettings.clientIdForcedOnly).booleanValue() && !force) {
            return url;
        }
        if (zzp.zzlp().isMeasurementEnabled(context) && !TextUtils.isEmpty(url)) {
            String clientId = zzp.zzlp().getEventId(context);
            if (clientId == null) {
                return url;
            }
            // In placeholder mode the id replaces the configured placeholder, which must already
            // be in the URL. Otherwise it is appended as fbs_aeid, unless that parameter is
            // present.
            if (SettingsHolder.instance.settings.get(AdSettings.clientIdPlaceholderEnabled).booleanValue()) {
                String placeholder = SettingsHolder.instance.settings.get(AdSettings.clientIdPlaceholder);
                if (url.contains(placeholder)) {
                    // The ac pattern is tried before the ai pattern, so a URL matching both logs
                    // only "_ac".
                    if (RegexUtil.matches(url, zzp.zzkr().acPatternCache, SettingsHolder.instance.settings.get(AdSettings.acUrlPattern))) {
                        zzp.zzlp().logEvent(context, "_ac", clientId, null);
                        return attachIdentifiers(url, context).replace(placeholder, clientId);
                    }
                    if (RegexUtil.matches(url, zzp.zzkr().aiPatternCache, SettingsHolder.instance.settings.get(AdSettings.aiUrlPattern))) {
                        zzp.zzlp().logEvent(context, "_ai", clientId, null);
                        return attachIdentifiers(url, context).replace(placeholder, clientId);
                    }
                }
            } else if (!url.contains("fbs_aeid")) {
                if (RegexUtil.matches(url, zzp.zzkr().acPatternCache, SettingsHolder.instance.settings.get(AdSettings.acUrlPattern))) {
                    zzp.zzlp().logEvent(context, "_ac", clientId, null);
                    return appendParameterToUrl(attachIdentifiers(url, context), "fbs_aeid", clientId).toString();
                }
                if (RegexUtil.matches(url, zzp.zzkr().aiPatternCache, SettingsHolder.instance.settings.get(AdSettings.aiUrlPattern))) {
                    zzp.zzlp().logEvent(context, "_ai", clientId, null);
                    url = appendParameterToUrl(attachIdentifiers(url, context), "fbs_aeid", clientId).toString();
                }
            }
        }
        return url;
    }

    /**
     * Delegates to the creator, then seeks to the declared end of the field as in readBundleField.
     */
    public static <T extends Parcelable> T readParcelableField(Parcel parcel, int i, Parcelable.Creator<T> creator) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        T createFromParcel = creator.createFromParcel(parcel);
        parcel.setDataPosition(readHeaderSize + dataPosition);
        return createFromParcel;
    }

    /**
     * Produces one PingResult, carrying the IP and obsKey, per candidate server. Candidates are at
     * most five per country and area group, from the regular or vip list.
     */
    public static List<PingResult> getServerWeights(ConfigSnapshot config, boolean enableVip) {
        List<ServerInfo> serversList = new ArrayList<ServerInfo>();
        Map<String, Map<String, List<ServerInfo>>> serverMap = null;
        int limitPerGroup = 5;
        if (!enableVip) {
            serverMap = AppUtils.groupByNameAndType(config.servers);
            List<ServerInfo> serverList = AppUtils.flattenLimitedServers(serverMap, limitPerGroup);
            serversList.addAll(serverList);
        } else {
            // With vip requested but no vip section, the result is an empty list.
            if (config.vip != null) {
                serverMap = AppUtils.groupByNameAndType(config.vip.servers);
                List<ServerInfo> serverList = AppUtils.flattenLimitedServers(serverMap, limitPerGroup);
                serversList.addAll(serverList);
            }
        }
        List<PingResult> resultList = new ArrayList<PingResult>();
        for (ServerInfo sInfo : serversList) {
            PingResult pResult = new PingResult(sInfo.ip, sInfo.obsKey);
            resultList.add(pResult);
        }
        return resultList;
    }

    public static void logVerbose(String message) {
        FeatureFlags.verboseLogging.get().booleanValue();
    }

    /**
     * Same read-and-seek pattern as readBundleField, with readString as the payload reader.
     */
    public static String readStringField(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        String readString = parcel.readString();
        parcel.setDataPosition(readHeaderSize + dataPosition);
        return readString;
    }

    /**
     * The field must have been written with size 4. Any non-zero int reads as true.
     */
    public static boolean readBooleanField(Parcel parcel, int i) {
        validateSize(parcel, i, 4);
        return parcel.readInt() != 0;
    }

    /**
     * Same read-and-seek pattern as readBundleField, with createStringArray as the payload reader.
     */
    public static String[] readStringArrayField(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        String[] createStringArray = parcel.createStringArray();
        parcel.setDataPosition(readHeaderSize + dataPosition);
        return createStringArray;
    }

    /**
     * Reads the file at path str as UTF-8 and decrypts it. A null read result gives an empty
     * string, and an exception gives null.
     */
    public static String decodeUrlString(String str) {
        try {
            StringBuilder builder = Utils.readFile(str, "utf-8");
            if (builder == null) {
                return "";
            }
            String str2 = builder.toString();
            return AppUtils.decryptString(str2);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same read-and-seek pattern as readBundleField, returning a new ArrayList.
     */
    public static ArrayList<String> readStringListField(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        ArrayList<String> createStringArrayList = parcel.createStringArrayList();
        parcel.setDataPosition(readHeaderSize + dataPosition);
        return createStringArrayList;
    }

    /**
     * Requires a 4-byte field, as written by writeFloatField.
     */
    public static float readFloatField(Parcel parcel, int i) {
        validateSize(parcel, i, 4);
        return parcel.readFloat();
    }

    /**
     * Same read-and-seek pattern as readBundleField, using Parcel.createTypedArray with the given
     * creator.
     */
    public static <T> T[] readTypedArrayField(Parcel parcel, int i, Parcelable.Creator<T> creator) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        T[] createTypedArray = parcel.createTypedArray(creator);
        parcel.setDataPosition(readHeaderSize + dataPosition);
        return createTypedArray;
    }

    /**
     * Same read-and-seek pattern as readBundleField, with readStrongBinder as the payload reader.
     */
    public static IBinder readBinderField(Parcel parcel, int i) {
        int readHeaderSize = readHeaderSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readHeaderSize == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(readHeaderSize + dataPosition);
        return readStrongBinder;
    }

    public static void logFormatted(String tag, String formatStr, Object arg) {
        prefixedTag(tag);
        String.format(formatStr, arg);
    }

    /**
     * Requires a 4-byte field, as written by writeIntField.
     */
    public static int readIntField(Parcel parcel, int i) {
        validateSize(parcel, i, 4);
        return parcel.readInt();
    }

    /**
     * Decrypts with AES-CBC and PKCS5 padding. The 16-byte IV is the MD5 of pkey and the 32-byte
     * AES key is the SHA-256 of seed, so both strings must match those used in aesEncrypt.
     */
    public static byte[] aesDecrypt(String pkey, String seed, byte[] cleartext) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // String.getBytes here uses the platform default charset, so key and IV bytes for
        // non-ASCII strings depend on the device setting.
        md.update(pkey.getBytes());
        byte[] digest = md.digest();

        MessageDigest sha = null;
        try {
            sha = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        sha.update(seed.getBytes());
        byte[] key2 = sha.digest();

        IvParameterSpec iv = new IvParameterSpec(digest);
        SecretKeySpec sks = new SecretKeySpec(key2, "AES");
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        try {
            cipher.init(Cipher.DECRYPT_MODE, sks, iv);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        byte[] decrypted = digest;
        try {
            decrypted = cipher.doFinal(cleartext);
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return decrypted;
    }

    /**
     * Requires an 8-byte field, as written by writeLongField.
     */
    public static long readLongField(Parcel parcel, int i) {
        validateSize(parcel, i, 8);
        return parcel.readLong();
    }

    /**
     * Mirror of aesDecrypt in ENCRYPT_MODE. IV and key come from the same MD5 and SHA-256
     * derivations, so equal strings give output that aesDecrypt can reverse.
     */
    public static byte[] aesEncrypt(String pkey, String seed, byte[] cleartext) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.update(pkey.getBytes());
        byte[] digest = md.digest();

        MessageDigest sha = null;
        try {
            sha = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        sha.update(seed.getBytes());
        byte[] key2 = sha.digest();

        IvParameterSpec iv = new IvParameterSpec(digest);
        SecretKeySpec sks = new SecretKeySpec(key2, "AES");
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, sks, iv);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        byte[] encrypted = digest;
        try {
            encrypted = cipher.doFinal(cleartext);
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    /**
     * A header whose upper half is 0xffff carries its size in the following int.
     */
    public static int readHeaderSize(Parcel parcel, int i) {
        // Example: header 0x000C0005 gives size 12 with no extra read. Header 0xffff0005 reads the
        // next int as the size, advancing the parcel by 4 bytes.
        return (i & 0xffff0000) != 0xffff0000 ? (i >> 16) & 0xffff : parcel.readInt();
    }

    /**
     * Called after reading an object's fields with the end position from readObjectHeader. It
     * throws ParseException when the reader stopped short of that end or read past it.
     */
    public static void validateEndPosition(Parcel in, int endPosition) {
        int position = in.dataPosition();
        if (position != endPosition) {
            StringBuilder stringBuilder = new StringBuilder(37);
            stringBuilder.append("Overread allowed size end=").append(endPosition);
            throw new ParseException(stringBuilder.toString(), in);
        }
    }

    /**
     * Applies the transport and follows redirects until none is returned or the attempts run out.
     */
    public static <TInput, TResult, TException extends Throwable> TResult retry(int maxAttempts, TInput request,
            Transport<TInput, TResult, TException> transport, RetryPolicy<TInput, TResult> policy) throws TException {
        // A non-positive attempt count still sends the request once.
        if (maxAttempts < 1) {
            return transport.apply(request);
        }
        TResult result;
        do {
            result = transport.apply(request);
            // The loop casts requests and results to the transport request and response types, so
            // it only works for those types.
            TransportRequest.RequestData tir = (TransportRequest.RequestData) request;
            TransportRequest.ResponseData tio = (TransportRequest.ResponseData) result;
            URL url = tio.redirectUrl;
            if (url != null) {
                logFormatted("CctTransportBackend", "Following redirect to: %s", url);
                // A redirect resends the same body and API key to the new URL. With maxAttempts 3,
                // at most three requests are made, and the last response is returned even if it is
                // itself a redirect.
                request = (TInput) new TransportRequest.RequestData(tio.redirectUrl, tir.requestBody, tir.apiKey);
            } else {
                request = null;
            }
        } while (request != null && --maxAttempts >= 1);
        return result;
    }

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null value.
     */
    public static boolean objectsEqual(Object obj1, Object obj2) {
        return (obj1 == obj2) || (obj1 != null && obj1.equals(obj2));
    }

    public static void putLongPref(Context context, String pref, String key, long value) {
        // apply writes asynchronously, so the value is visible in memory at once but is saved to
        // disk later.
        SharedPreferences.Editor editor = getPrefs(context, pref).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Draws random UUID bytes until the resulting long is non-negative. About half the draws
     * qualify, so the loop usually runs once or twice.
     */
    public static Long randomPositiveId() {
        long id = System.currentTimeMillis();
        do {
            try {
                UUID uuid = UUID.randomUUID();
                ByteBuffer buffer = ByteBuffer.wrap(new byte[16]);
                buffer.putLong(uuid.getLeastSignificantBits());
                buffer.putLong(uuid.getMostSignificantBits());
                // BigInteger.longValue keeps the low 64 bits of the 16-byte big-endian array,
                // which are the UUID's most significant bits. If building the id throws, the
                // current time stays, and being non-negative it ends the loop.
                id = new BigInteger(buffer.array()).longValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } while (id < 0L);
        return id;
    }

    public static void putStringPref(Context context, String pref, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context, pref).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static boolean getBooleanPref(Context context, String pref, String key, boolean defaultValue) {
        boolean value = getPrefs(context, pref).getBoolean(key, defaultValue);
        return value;
    }

    /**
     * Calls setVisibility only when the view is not already VISIBLE. A null view is ignored.
     */
    public static void showView(View view) {
        if (view == null) {
            return;
        }
        if (View.VISIBLE != view.getVisibility()) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static Long getLongPref(Context context, String pref, String key, long defaultValue) {
        Long value = getPrefs(context, pref).getLong(key, defaultValue);
        return value;
    }

    /**
     * Moves past a field's payload without reading it. In the long header form the size int is
     * consumed first.
     */
    public static void skipField(Parcel parcel, int i) {
        parcel.setDataPosition(parcel.dataPosition() + readHeaderSize(parcel, i));
    }

    /**
     * Returns "NoNet", "Mobile" or "Wifi". "Mobile" is returned only for a connected active
     * network of the mobile type; any other connected state, including a missing active network,
     * reports "Wifi".
     */
    public static String getNetworkType(Context context) {
        if (!AppUtils.isNetworkAvailableSafe(context)) {
            return "NoNet";
        }
        boolean isMobile = false;
        ConnectivityManager conMgr = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (conMgr != null) {
            try {
                activeNetworkInfo = conMgr.getActiveNetworkInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            isMobile = true;
        }
        return isMobile ? "Mobile" : "Wifi";
    }

    /**
     * Starts tasks in argument order. stopAll stops them in the same order.
     */
    public static void startAll(Task... tasks) {
        for (Task task : tasks) {
            task.start();
        }
    }

    /**
     * Splits on '&' and then '=' without URL-decoding. Pairs that do not split into exactly two
     * parts are skipped, and a repeated key keeps its last value. Example: "a=1&b&c=2=3&a=4" gives
     * {a=4}.
     */
    public static Map<String, String> parseQueryParams(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        String[] keyValues = input.split("&");
        if (keyValues != null && keyValues.length > 0) {
            String[] keyValue = null;
            HashMap<String, String> queryResult = new HashMap<String, String>();
            for (String q : keyValues) {
                keyValue = q.split("=");
                if (keyValue == null || keyValue.length != 2) {
                    continue;
                }
                queryResult.put(keyValue[0], keyValue[1]);
            }
            return queryResult;
        }
        return null;
    }

    public static void stopAll(Task... tasks) {
        for (Task task : tasks) {
            task.stop();
        }
    }

    /**
     * A null context throws at once. A null or empty file name falls back to the fixed default
     * file, opened with mode 0.
     */
    public static SharedPreferences getPrefs(Context context, String prefFile) {
        if (context == null) {
            throw new NullPointerException("Context must be not null!");
        }
        if (TextUtils.isEmpty(prefFile)) {
            prefFile = "veltazo";
        }
        return context.getSharedPreferences(prefFile, 0);
    }

    public static Objects.ToStringHelper toStringHelper(Object object) {
        return Objects.toStringHelper(object);
    }

    /**
     * Maps the listed codes to names. Unlisted values such as 1, 9, 11 or 12 produce "unknown
     * status code: " followed by the number.
     */
    public static String statusCodeToString(int i) {
        switch (i) {
            case -1:
                return "SUCCESS_CACHE";
            case 0:
                return "SUCCESS";
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 4:
                return "SIGN_IN_REQUIRED";
            case 5:
                return "INVALID_ACCOUNT";
            case 6:
                return "RESOLUTION_REQUIRED";
            case 7:
                return "NETWORK_ERROR";
            case 8:
                return "INTERNAL_ERROR";
            case 10:
                return "DEVELOPER_ERROR";
            case 13:
                return "ERROR";
            case 14:
                return "INTERRUPTED";
            case 15:
                return "TIMEOUT";
            case 16:
                return "CANCELED";
            case 17:
                return "API_NOT_CONNECTED";
            case 18:
                return "DEAD_CLIENT";
            case 19:
                return "REMOTE_EXCEPTION";
            case 20:
                return "CONNECTION_SUSPENDED_DURING_CALL";
            default:
                return "unknown status code: " + i;
        }

    }

    @TargetApi(19)
    public static boolean isCallerPackage(Context context, int uid, String getPackage) {
        PackageContext packageContext = PackageContextFactory.from(context);
        // Before KitKat the check scans the packages that the package manager lists for the uid. A
        // null package name or a null list gives false.
        if (!isAtLeastKitKat()) {
            String[] packagesForUid = packageContext.context.getPackageManager().getPackagesForUid(uid);
            if (getPackage != null && packagesForUid != null) {
                for (int i = 0; i < packagesForUid.length; i++) {
                    if (getPackage.equals(packagesForUid[i])) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        try {
            ((AppOpsManager) packageContext.context.getSystemService(Context.APP_OPS_SERVICE)).checkPackage(uid, getPackage);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    public static String getStringPref(Context context, String pref, String key, String defaultValue) {
        String value = getPrefs(context, pref).getString(key, defaultValue);
        return value;
    }

    /**
     * Reads an object header and returns the position where its payload ends. That value is later
     * passed to validateEndPosition.
     */
    public static int readObjectHeader(Parcel parcel) {
        int readInt = parcel.readInt();
        int readHeaderSize = readHeaderSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        // The low 16 bits must equal the tag that beginObjectHeader writes; anything else is not
        // an object header.
        if ((65535 & readInt) != 20293) {
            String valueOf = String.valueOf(Integer.toHexString(readInt));
            throw new ParseException(valueOf.length() != 0 ? "Expected object header. Got 0x".concat(valueOf) : new String("Expected object header. Got 0x"), parcel);
        }
        readInt = readHeaderSize + dataPosition;
        // The end must not come before the start or beyond the parcel's data size. A negative size
        // read from the stream fails the first test.
        if (readInt >= dataPosition && readInt <= parcel.dataSize()) {
            return readInt;
        }
        StringBuilder stringBuilder = new StringBuilder(54);
        stringBuilder.append("Size read is invalid start=").append(dataPosition).append(" end=").append(readInt);
        throw new ParseException(stringBuilder.toString(), parcel);
    }

    /**
     * Example: "Foo" becomes "TransportRuntime.Foo".
     */
    public static String prefixedTag(String tag) {
        StringBuilder sb = new StringBuilder("TransportRuntime.");
        sb.append(tag);
        return sb.toString();
    }

    /**
     * Stored as a 4-byte int, 1 or 0. readBooleanField accepts any non-zero value as true.
     */
    public static void writeBooleanField(Parcel parcel, int i, boolean z) {
        writeHeader(parcel, i, 4);
        parcel.writeInt(z ? 1 : 0);
    }

    /**
     * Reports true when any network interface that is up has "tun0" in its name. Enumeration
     * errors are printed and give false.
     */
    public static boolean isVpnActive() {
        try {
            List<NetworkInterface> interfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (intf.isUp() && intf.getName().contains("tun0")) {
                    return true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same null and length-patching scheme as writeBinderField, with writeBundle as the payload.
     */
    public static void writeBundleField(Parcel parcel, int i, Bundle bundle, boolean z) {
        if (bundle == null) {
            if (z) {
                writeHeader(parcel, i, 0);
                return;
            }
            return;
        }
        int writeObjectHeader = writeObjectHeader(parcel, i);
        parcel.writeBundle(bundle);
        finishHeader(parcel, writeObjectHeader);
    }

    /**
     * Sets GONE only when the view is not already GONE. A null view is ignored.
     */
    public static void hideView(View view) {
        if (view == null) {
            return;
        }
        if (View.GONE != view.getVisibility()) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Same null and length-patching scheme as writeBinderField. writeByteArray itself also writes
     * the array length inside the payload.
     */
    public static void writeByteArrayField(Parcel parcel, int i, byte[] bArr, boolean z) {
        if (bArr == null) {
            if (z) {
                writeHeader(parcel, i, 0);
                return;
            }
            return;
        }
        int writeObjectHeader = writeObjectHeader(parcel, i);
        parcel.writeByteArray(bArr);
        finishHeader(parcel, writeObjectHeader);
    }

    public static boolean isAtLeastJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= 17;
    }

    /**
     * Encrypts the content with encryptString before writing, so decodeUrlString can read it back.
     * Write failures are only printed.
     */
    public static void writeEncryptedFile(String filename, String content) {
        try {
            Utils.writeFile(filename, encryptString(content), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static void writeFloatField(Parcel parcel, int i, float f) {
        writeHeader(parcel, i, 4);
        parcel.writeFloat(f);
    }

    /**
     * Scales value by the square of a factor that grows linearly from 1 + percent/100
     * to 2 as seconds goes from 0 to 1800 (clamped).
     */
    public static float scaleByElapsed(float value, int percent, long seconds) {
        // Example: percent 50 and 900 seconds give base 0.5 and factor 0.5 * 0.5 + 0.5 + 1 = 1.75,
        // so the value is multiplied by 3.0625.
        float base = percent * 1.0F / 100.0F;
        if (seconds < 0L) {
            seconds = 0L;
        } else if (seconds > 1800L) {
            seconds = 1800L;
        }
        float factor = seconds * 1.0F / 1800.0F * (1.0F - base) + base + 1.0F;
        return factor * factor * value;
    }
}
