/*
 * Holds an app release record and writes it in toString as a JSON object with snake_case keys.
 * Null or empty text fields become empty strings, and the whole result is an empty string if
 * building fails.
 */
package app.model.json;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用版本
 */
public class AppVersion {

    public String  versionName;
    public int     versionCode;
    public int     minVersion;    // 最低版本
    public String  desc;          // 版本特性描述
    public String  createTime;


    @Override
    public String toString() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("app_ver_name", TextUtils.isEmpty(this.versionName) ? "" : this.versionName);
            // Numeric fields are written as they are, so an unset version code appears as 0.
            json.put("app_ver_code", this.versionCode);
            json.put("app_ver_min", this.minVersion);
            json.put("desc", TextUtils.isEmpty(this.desc) ? "" : this.desc);
            json.put("create_time", TextUtils.isEmpty(this.createTime) ? "" : this.createTime);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json != null ? json.toString() : "";
    }
}
