/*
 * On a failed geo-IP request, queues the stored backup request on the shared Volley queue built
 * from the owning task's application context.
 */
package app.vpn.startup;

import app.config.VolleySingleton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public final class GeoIpErrorListener implements Response.ErrorListener {
    public final LocationFetchTask owner;

    /**
     * The request to send instead, built by LocationFetchTask before the geo-IP lookup starts.
     */
    public final StringRequest request;

    public GeoIpErrorListener(LocationFetchTask owner, StringRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Fall back to the second request when the geo-IP lookup fails.
        VolleySingleton.getInstance(this.owner.vpnApp.context).addToRequestQueue(this.request);
    }
}
