/*
 * Holds ad settings as JSON objects in one lazily created shared instance, whose getAdLimit reads
 * a nested limits object out of remoteJson.
 */
package app.ads.config;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfig {
    public static AdConfig instance;

    public JSONObject remoteJson = new JSONObject();

    public JSONObject localJson = new JSONObject();

    public JSONArray adUnits;

    public JSONArray placements;

    public JSONObject limits;

    private static final String MAX_PER_HOUR = "ad_limit";

    public AdConfig() {
        // result unused
        new JSONObject();
        adUnits = new JSONArray();
        placements = new JSONArray();
        limits = new JSONObject();
    }

    public static AdConfig getInstance() {
        synchronized(AdConfig.class) {
            if (instance == null) {
                instance = new AdConfig();
            }
        }

        return instance;
    }

    /**
     * Returns null when remoteJson is null or has no keys; otherwise returns the object under the
     * "ad_limit" key, which optJSONObject also turns into null when that key is absent or is not
     * an object.
     */
    public JSONObject getAdLimit() {
        return (remoteJson == null || remoteJson.length() <= 0)
                ? null : remoteJson.optJSONObject(MAX_PER_HOUR);
    }

}
