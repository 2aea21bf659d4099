/*
 * Defines a Volley string request that keeps its LocationFetchTask. In place of Volley's default
 * headers, it sends those that NetworkInfoHelper builds from the task's app context.
 */
package app.vpn.startup;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import app.stat.session.NetworkInfoHelper;

/**
 * The backend's own address lookup, sent with the app's API headers.
 */
public final class IpRequest extends StringRequest {
    public final LocationFetchTask owner;

    public IpRequest(LocationFetchTask owner, String tag, int method, String url,
                     Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        // The tag lets the queue cancel this request together with others that share the tag.
        setTag(tag);
    }

    @Override
    public Map<String, String> getHeaders() {
        return NetworkInfoHelper.getHeaders(owner.vpnApp.context);
    }
}
