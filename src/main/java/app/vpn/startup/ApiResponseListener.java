package app.vpn.startup;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.LocationAct.LocationListener;
import com.sellanor.freeunlimitedvpn.dao.Local_data;

import app.location.LocationCallback;
import d.c.b.o;

public final class ApiResponseListener implements o.b_2 {
    public final LocationFetchTask owner;

    public ApiResponseListener(LocationFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object response) {
        String json = (String) response;
        Local_data local_data;
        LocationCallback locationCallback;
        try {
            j.c.b.a.c("LOCAL_INFO_JSON_2", "tag");
            int features = d.b.a.a.g;
            String data = null;
            Object parsed;
            // A null body skips parsing, so parsed stays null.
            if (json == null) {
                parsed = null;
            } else {
                d.b.a.i.a parser = new d.b.a.i.a(json, d.b.a.i.h_2.f, features);
                parsed = parser.s();
                parser.q();
                parser.close();
            }
            d.b.a.e_2 resultObj;
            if (parsed instanceof d.b.a.e_2) {
                resultObj = (d.b.a.e_2) parsed;
            } else {
                resultObj = (d.b.a.e_2) d.b.a.a.i(parsed);
            }
            Integer status = d.b.a.k.i_2.k(resultObj.k.get("status"));
            // Only status 200 continues. A missing or different status returns without notifying
            // the callback.
            if (status == null || status.intValue() != 200) {
                return;
            }
            // When data is absent, null is passed on in place of its text.
            Object val = resultObj.k.get("data");
            Local_data.LocalInfoFromMain localInfoFromMain = d.b.a.a.d(val != null ? val.toString() : data,
                    Local_data.LocalInfoFromMain.class);
            local_data = new Local_data();
            local_data.setLocalInfoFromMain(localInfoFromMain);
            locationCallback = this.owner.callback;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // This cast is outside the try, so a callback that is not a LocationListener throws to the
        // caller.
        LocationCallback listener = (LocationListener) locationCallback;
        try {
            listener.onLocalInfoLoaded(local_data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
