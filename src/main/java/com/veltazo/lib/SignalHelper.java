/*
 * Singleton bridge between Java and the native library loaded below. startVpn keeps the given
 * VpnConfig for SignalService to read and asks the system for VPN consent. It then either returns
 * the consent Intent for the caller to launch or starts the service and returns null. Connection
 * control, statistics and latency tests go through native methods; testPing flattens PingResult
 * entries into parallel arrays and copies the results back.
 */
package com.veltazo.lib;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import app.model.PingResult;
import app.model.VpnConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignalHelper {

    static {
        // Runs when the class is initialized, so the native methods are bound before any instance
        // exists.
        System.loadLibrary("channel");
    }

    /**
     * ips and keys are parallel by entry, while ports is the same port list for every server;
     * testPing allocates pings and reads it back after the call.
     */
    private native void sendPing(int timeout, String[] ips, String[] keys, int[] ports, int[] pings);

    public static String TAG = "SignalHelper";

    //region |--Static--|

    public static SignalHelper _instance = null;

    /**
     * Locking on the class makes the lazy creation happen once even when called from several
     * threads.
     */
    public static SignalHelper getInstance() {
        synchronized (SignalHelper.class) {
            if (_instance == null) {
                _instance = new SignalHelper();
            }
        }

        return _instance;
    }

    //endregion

    //region |--Properties--|

    public VpnConfig _vpnConfig = null;

    //endregion

    //region |--Private methods--|

    private void protectFd(int fd) {
        // protect keeps this socket's traffic out of the tunnel; when no service instance is
        // running the call does nothing.
        if (SignalService.getInstance() != null) {
            SignalService.getInstance().protect(fd);
        }
    }

    //endregion

    public native void setProto(boolean tcp, boolean udp);

    public native void setRandomPort(int tcpMin, int tcpMax, int udpMin, int udpMax);

    public native void connect(int fd, String host,
                               int[] udpPorts, int[] tcpPorts,
                               long token, long userId,
                               String cipher, boolean backup, int proto);

    public native void disconnect();

    public native boolean isConnecting();

    public native long[] getStat();

    public Map<Integer, Integer> checkPort(String ip, int min, int max) {
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        return map;
    }

    public VpnConfig getVpnConfig() {
        return _vpnConfig;
    }

    public Intent startVpn(Context context, VpnConfig config) {
        // The config is stored before the consent check, so it is already in place when the caller
        // starts the service after consent.
        _vpnConfig = config;

        // A non-null Intent means the user has not yet allowed this app as a VPN; the service is
        // not started in that case.
        Intent intent = VpnService.prepare(context);
        if (intent != null) {
            return intent;
        }

        Intent serviceIntent = new Intent(context, SignalService.class);
        context.startService(serviceIntent);

        return null;
    }

    /**
     * Same as the overload above, but starts the given service class instead of SignalService.
     */
    public Intent startVpn(Context context, VpnConfig config, Class<?> service) {
        _vpnConfig = config;

        Intent intent = VpnService.prepare(context);
        if (intent != null) {
            return intent;
        }

        Intent serviceIntent = new Intent(context, service);
        context.startService(serviceIntent);

        return null;
    }


    public void stopVpn() {
        disconnect();
    }


    public void testPing(List<PingResult> pingResultList, int[] udpServerPorts, int pingTimeOut) {

        // Nothing is sent when either list is null or empty, so the entries keep their earlier
        // pingDelay.
        if ((pingResultList == null) || (pingResultList.size() == 0) || (udpServerPorts == null) || (udpServerPorts.length == 0)) {
            return;
        }

        String[] ips = new String[pingResultList.size()];
        String[] keys = new String[pingResultList.size()];
        int[] pings = new int[pingResultList.size()];
        for (int i = 0; i < ips.length; i++) {
            ips[i] = pingResultList.get(i).ip;
            keys[i] = pingResultList.get(i).key;
        }

        sendPing(pingTimeOut, ips, keys, udpServerPorts, pings);
        // Entries the native side does not write keep the zero the new array starts with.
        for (int i = 0; i < pings.length; i++) {
            pingResultList.get(i).pingDelay = pings[i];
        }
    }

}
