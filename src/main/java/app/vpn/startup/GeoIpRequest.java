package app.vpn.startup;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The public geo-IP lookup. The backend request it falls back to is kept with it.
 */
public final class GeoIpRequest extends StringRequest {
    public final LocationFetchTask owner;
    /**
     * The fallback is only held here and is never sent by this class. Code handling this request's
     * failure can reach it.
     */
    public final IpRequest fallback;

    public GeoIpRequest(LocationFetchTask owner, String tag, IpRequest fallback, int method, String url,
                        Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.fallback = fallback;
        // The tag lets the queue cancel this request with cancelAll(tag).
        setTag(tag);
    }
}
