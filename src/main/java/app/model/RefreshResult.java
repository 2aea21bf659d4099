/*
 * Records whether a refresh succeeded and when, and renders both as a JSON object string.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshResult {

    public boolean isSuccessed;

    public long refreshTime;

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("isSuccessed", isSuccessed);
            jsonObject.put("refreshTime", refreshTime);
        }catch (JSONException e){
            e.printStackTrace();

            // An empty string is returned if either value could not be put.
            return "";
        }
        return jsonObject.toString();
    }
}
