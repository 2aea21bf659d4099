/*
 * Combines VIP info, app config and a server list into one JSON string in toString, under the keys
 * vip, config and server.
 */
package app.model.json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.vpn.model2.AppConfig;
import app.vpn.model2.ServerInfo;

/**
 * 配置快照
 */
public class ConfigSnapshot {

    public VipInfo vip;
    public AppConfig config;
    public List<ServerInfo> servers;

    @Override
    public String toString() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            // org.json removes a key whose value is null, so a missing vip or config leaves its
            // key out rather than writing null.
            json.put("vip", vip == null ? null : vip.toJson());
            json.put("config", config == null ? null : config.toJson());

            // server is always written, as an empty array when the list is null or empty; entries
            // whose toJson returns null are skipped.
            JSONArray serverArray = new JSONArray();
            if(servers != null && servers.size() > 0) {
                for(ServerInfo server : servers) {
                    JSONObject serverJson = server.toJson();
                    if(serverJson != null) {
                        serverArray.put(serverJson);
                    }
                }
            }
            json.put("server", serverArray);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json != null ? json.toString() : "";
    }
}
