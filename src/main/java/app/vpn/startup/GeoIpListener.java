/*
 * Handles a successful geo-IP response by parsing the whole body directly into LocalInfoFromMain.
 * Unlike ApiResponseListener, it expects no status or data envelope. It then wraps the result in
 * Local_data and hands it to the owning task's callback as a LocationListener.
 */
package app.vpn.startup;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.LocationAct.LocationListener;
import com.sellanor.freeunlimitedvpn.dao.Local_data;

import app.location.LocationCallback;
import app.log.Logger;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;

public final class GeoIpListener implements Response.Listener<String> {
    public final LocationFetchTask owner;

    public GeoIpListener(LocationFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        String json = response;
        Local_data local_data;
        LocationCallback locationCallback;
        try {
            Logger.log(Log.DEBUG, null, "LOCAL_INFO_JSON_1");
            Local_data.LocalInfoFromMain localInfoFromMain = JSON.parseObject(json, Local_data.LocalInfoFromMain.class);
            local_data = new Local_data();
            local_data.setLocalInfoFromMain(localInfoFromMain);
            locationCallback = this.owner.callback;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LocationCallback listener = (LocationListener) locationCallback;
        try {
            listener.onLocalInfoLoaded(local_data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
