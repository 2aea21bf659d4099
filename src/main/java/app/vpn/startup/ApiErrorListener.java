package app.vpn.startup;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.LocationAct.LocationListener;

import app.location.LocationCallback;
import d.c.b.o;
import d.c.b.s;

/**
 * Error handler for the backend request. The callback receives no data and no notice on failure.
 */
public final class ApiErrorListener implements o.a {
    public final LocationFetchTask owner;

    public ApiErrorListener(LocationFetchTask owner) {
        this.owner = owner;
    }

    @Override
    public final void a(s error) {
        // Only checks that the listener is set; nothing else is done on error.
        LocationCallback locationCallback = this.owner.callback;
        ((LocationListener) locationCallback).getClass();
    }
}
