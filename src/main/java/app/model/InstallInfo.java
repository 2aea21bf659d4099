/*
 * Holds a version code and an install time, both 0 by default, and renders them as a two-key JSON
 * object string.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallInfo {

    public int versionCode = 0;

    public long installTime = 0;

    @Override
    public String toString(){
        JSONObject install = null;
        try {
            install = new JSONObject();
            install.put("versionCode", versionCode);
            install.put("installTime", installTime);
        } catch (JSONException e) {
            e.printStackTrace();
            install = null;
        }
        // Returns an empty string, not null, if a value could not be put.
        return install == null ? "" : install.toString();
    }
}
