/*
 * Holds tunnel settings (MTU, DNS servers, UDP and TCP ports) and turns them into JSON. toJson
 * writes each list as a JSON array, and toString renders that object as text, or an empty string
 * when building it fails.
 */
package app.vpn.model2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    public int tunMtu;
    public List<String> dnsServers;
    public List<Integer> udpPorts;
    public List<Integer> tcpPorts;

    public JSONObject toJson() {
        JSONObject jObj = null;
        try {
            jObj = new JSONObject();

            jObj.put("tun_mtu", tunMtu);

            //Build the JSONArray DNS
            JSONArray jDns = new JSONArray();
            // A null or empty list still produces an empty array under its key, so a successful
            // result always has all four keys. For example, a null dnsServers gives "dns_server":
            // [].
            if (dnsServers != null && dnsServers.size() > 0) {
                for (String dns : dnsServers) {
                    jDns.put(dns);
                }
            }
            jObj.put("dns_server", jDns);

            //Build the JSONArray UDP
            JSONArray jUdpPort = new JSONArray();
            if (udpPorts != null && udpPorts.size() > 0) {
                for (Integer udpPort : udpPorts) {
                    jUdpPort.put(udpPort);
                }
            }
            jObj.put("udp", jUdpPort);

            //Build the JSONArray TCP
            JSONArray jTcpPort = new JSONArray();
            if (tcpPorts != null && tcpPorts.size() > 0) {
                for (Integer tcpPort : tcpPorts) {
                    jTcpPort.put(tcpPort);
                }
            }
            jObj.put("tcp", jTcpPort);
            return jObj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        JSONObject json = toJson();
        return json == null ? "" : json.toString();
    }

}
