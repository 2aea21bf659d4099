/*
 * Wraps a single invite id and renders it in toString as JSON under invite_id, or as an empty
 * string if building fails.
 */
package app.model.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请信息
 */
public class InviteInfo {

    public long inviteId;

    @Override
    public String toString() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("invite_id", this.inviteId);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json != null ? json.toString() : "";
    }
}
