package app.vpn.startup;

import app.config.VolleySingleton;

import d.c.b.o;
import d.c.b.s;

/**
 * Error handler for the geo-IP lookup. It queues the backend request captured at construction.
 */
public final class GeoIpErrorListener implements o.a {
    public final LocationFetchTask owner;

    /**
     * The request to send once the geo-IP lookup fails.
     */
    public final d.c.b.u.h_2 request;

    public GeoIpErrorListener(LocationFetchTask owner, d.c.b.u.h_2 request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void a(s error) {
        // Fall back to the second request when the geo-IP lookup fails.
        VolleySingleton.getInstance(this.owner.settings.context).addToRequestQueue(this.request);
    }
}
