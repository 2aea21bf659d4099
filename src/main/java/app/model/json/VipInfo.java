/*
 * Pairs an app config with a server list and builds them into a JSON object with keys config and
 * server. toString gives that text, or an empty string when toJson returns null.
 */
package app.model.json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.vpn.model2.AppConfig;
import app.vpn.model2.ServerInfo;

/**
 * vip信息
 */
public class VipInfo {

    public AppConfig config;
    public List<ServerInfo> servers;

    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            // config and servers must both be set before this is called, as neither is checked for
            // null here.
            json.put("config", config.toJson());

            JSONArray serverArray = new JSONArray();
            for(ServerInfo server : servers) {
                serverArray.put(server.toJson());
            }
            json.put("server", serverArray);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    @Override
    public String toString() {
        JSONObject json = toJson();
        return json != null ? json.toString() : "";
    }
}
