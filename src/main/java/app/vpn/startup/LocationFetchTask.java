/*
 * Starts a location lookup with two Volley GET requests. A geo-IP request is queued at once, and a
 * backend IP request is built ready for GeoIpErrorListener to queue if the first one fails.
 * Responses to both requests reach the same callback.
 */
package app.vpn.startup;

import com.android.volley.Request;

import app.config.VolleySingleton;
import app.location.LocationCallback;

public final class LocationFetchTask implements Runnable {
    public final VpnApp vpnApp;

    public final LocationCallback callback;

    public LocationFetchTask(VpnApp vpnApp, LocationCallback callback) {
        this.vpnApp = vpnApp;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final int method = Request.Method.GET;
        // The system properties vpn.ip.url and vpn.geoip.url override the default endpoints when
        // set.
        final String url = System.getProperty("vpn.ip.url", "https://api.vpn-backend.example/app/ip/get");
        IpRequest ipRequest = new IpRequest(this, url, method, url,
                new ApiResponseListener(this), new ApiErrorListener(this));
        final String url1 = System.getProperty("vpn.geoip.url", "https://api-ipv4.ip.sb/geoip");
        GeoIpRequest ipRequestReserved = new GeoIpRequest(this, url1, ipRequest, method, url1,
                new GeoIpListener(this), new GeoIpErrorListener(this, ipRequest));
        // The geo-IP request is sent first; ipRequest is queued only if it fails.
        VolleySingleton.getInstance(vpnApp.context).addToRequestQueue(ipRequestReserved);
    }
}
