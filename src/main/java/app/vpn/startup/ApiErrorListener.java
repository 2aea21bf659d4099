package app.vpn.startup;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.LocationAct.LocationListener;

import app.location.LocationCallback;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for the backend request. The callback receives no data and no notice on failure.
 */
public final class ApiErrorListener implements Response.ErrorListener {
    public final LocationFetchTask owner;

    public ApiErrorListener(LocationFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only checks that the listener is set; nothing else is done on error.
        LocationCallback locationCallback = this.owner.callback;
        ((LocationListener) locationCallback).getClass();
    }
}
