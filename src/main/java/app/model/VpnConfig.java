/*
 * Carries the settings a VPN session is set up with: user id and token, server host and key, UDP
 * and TCP port lists, MTU, algorithm number, Bluetooth support flag, session name, a
 * PendingIntent, and lists of blocked entries and DNS servers.
 */
package app.model;

import android.app.PendingIntent;

import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VpnConfig {

    public long userId;
    public long userToken;
    public String host;
    public String key;
    public int[] udpPorts;
    public int[] tcpPorts;
    public int mtu;
    public int algorithm;
    public boolean supportBt;
    public String sessionName;
    public PendingIntent configIntent;

    /**
     * Both lists start empty rather than null, so callers can add entries without creating them
     * first.
     */
    public List<String> blackList = new ArrayList<>();
    public List<String> dnsServers = new ArrayList<>();

    @Override
    public String toString() {
        // Arrays are printed through Arrays.toString, which prints "null" for an unset port array;
        // key and userToken appear in full in the output.
        final StringBuilder sb = StringUtils.newBuilder("VpnConfig{");
        sb.append("userId=").append(userId);
        sb.append(", userToken=").append(userToken);
        sb.append(", host='").append(host).append('\'');
        sb.append(", key='").append(key).append('\'');
        sb.append(", udpPorts=").append(Arrays.toString(udpPorts));
        sb.append(", tcoPorts=").append(Arrays.toString(tcpPorts));
        sb.append(", mtu=").append(mtu);
        sb.append(", algo=").append(algorithm);
        sb.append(", supportBt=").append(supportBt);
        sb.append(", sessionName='").append(sessionName).append('\'');
        sb.append(", configIntent=").append(configIntent);
        sb.append(", blackList=").append(blackList);
        sb.append(", dnsServers=").append(dnsServers);
        sb.append('}');
        return sb.toString();
    }
}
