/*
 * Holds an auth id and token as longs and renders them in toString as JSON under auth_id and
 * auth_token, or as an empty string if building fails.
 */
package app.model.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权信息
 */
public class AuthInfo {

    public long authId;
    public long authToken;


    @Override
    public String toString() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("auth_id", authId);
            json.put("auth_token", authToken);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json != null ? json.toString() : "";
    }
}
