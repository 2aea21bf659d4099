/*
 * Describes one VPN server by its load, address, region, flags and two ping values, and turns them
 * into JSON. toString renders that JSON, or an empty string when building it fails.
 */
package app.vpn.model2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerInfo {
    public int load;
    public String obsKey;
    public int obsAlgo;
    public String area;
    public String ip;
    public boolean bt;
    public boolean vip;
    public boolean running;
    public String country;
    public int pingDelay;//延时
    /**
     * Starts at -1, as pingDelay does. The sort comparators pass this value to scaleByElapsed.
     */
    public int randomPing = -1;
    
    /**
     * pingDelay starts at -1 so an unset delay stays negative. obsAlgo starts at 0.
     */
    public ServerInfo(){
    	this.obsAlgo=0;
        this.pingDelay = -1;
    }

    public int getPingDelay() {
        return pingDelay;
    }

    public boolean isVip() {
        return vip;
    }

    public JSONObject toJson() {
        JSONObject intent = null;
        try {
            intent = new JSONObject();
            intent.put("load", load);
            intent.put("obs_key", obsKey);
            // A null or empty area is written as an empty string. A null obsKey, ip or country
            // goes to put unchanged, and org.json then leaves that key out.
            intent.put("area", TextUtils.isEmpty(area) ? "" : area);
            intent.put("ip", ip);
            intent.put("is_bt", bt);
            intent.put("is_vip", vip);
            intent.put("is_running", running);
            intent.put("country", country);
            intent.put("pingDelay", pingDelay);
            intent.put("randomPing", randomPing);
            intent.put("obs_algo", obsAlgo);
            return intent;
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
