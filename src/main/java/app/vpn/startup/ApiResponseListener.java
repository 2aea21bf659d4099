/*
 * Handles the backend IP lookup's string response. It parses the text with fastjson, accepts it
 * only when its status field equals 200, maps the data field into a LocalInfoFromMain wrapped in a
 * new Local_data, and passes that to the owning task's callback as a LocationListener. Any failure
 * while parsing prints the stack trace and returns without calling the callback.
 */
package app.vpn.startup;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.LocationAct.LocationListener;
import com.sellanor.freeunlimitedvpn.dao.Local_data;

import app.location.LocationCallback;
import app.log.Logger;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.android.volley.Response;

public final class ApiResponseListener implements Response.Listener<String> {
    public final LocationFetchTask owner;

    public ApiResponseListener(LocationFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        String json = response;
        Local_data local_data;
        LocationCallback locationCallback;
        try {
            Logger.log(Log.DEBUG, null, "LOCAL_INFO_JSON_2");
            int features = JSON.DEFAULT_PARSER_FEATURE;
            String data = null;
            Object parsed;
            if (json == null) {
                parsed = null;
            } else {
                parsed = JSON.parse(json, features);
            }
            JSONObject resultObj;
            if (parsed instanceof JSONObject) {
                resultObj = (JSONObject) parsed;
            } else {
                resultObj = (JSONObject) JSON.toJSON(parsed);
            }
            // castToInt accepts a number or a numeric string, so both 200 and "200" pass; a
            // missing status or a value such as 404 returns without calling the callback.
            Integer status = TypeUtils.castToInt(resultObj.get("status"));
            if (status == null || status.intValue() != 200) {
                return;
            }
            Object val = resultObj.get("data");
            Local_data.LocalInfoFromMain localInfoFromMain = JSON.parseObject(val != null ? val.toString() : data,
                    Local_data.LocalInfoFromMain.class);
            local_data = new Local_data();
            local_data.setLocalInfoFromMain(localInfoFromMain);
            locationCallback = this.owner.callback;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LocationCallback listener = (LocationListener) locationCallback;
        // Callback failures are caught in their own block, so they are printed apart from parse
        // failures.
        try {
            listener.onLocalInfoLoaded(local_data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
