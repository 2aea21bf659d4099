/*
 * Runnable that posts a connection-statistics payload to the Stat_Connection endpoint, then clears
 * the stored connections through ConnectionStats when the reply says ok, or saves the payload's
 * connections array back otherwise.
 */
package app.stat.session;

import android.content.Context;

import app.api.ServerApi;
import app.http.HttpClient;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectionUploader implements Runnable {

    public WeakReference<Context> contextRef;
    public JSONObject data;
    /**
     * A volatile static flag that other threads can read: true while any instance's run is
     * executing, and reset after both the success and failure paths.
     */
    public static volatile boolean running = false;


    public ConnectionUploader(Context context, JSONObject data) {
        contextRef = new WeakReference<>(context);
        this.data = data;
    }

    @Override
    public void run() {
        try {
            running = true;

            String post = HttpClient.getInstance().post(
                    ServerApi.buildUrl(ServerApi.RequestType.Stat_Connection),
                    NetworkInfoHelper.getHeaders(contextRef.get()), data);

            JSONObject object = new JSONObject(post);
            boolean ok = object.getString("status").equals("ok");
            if (ok) {
                ConnectionStats.getInstance().clearSavedConnections(contextRef.get());
            } else {
                JSONArray connections = data.optJSONArray("connections");
                ConnectionStats.getInstance().saveConnections(contextRef.get(), connections);
            }
        } catch (Exception e) {
            // A failed post or an unparsable reply falls back to saving the same connections, just
            // as a non-ok status does.
            e.printStackTrace();
            JSONArray connections = data.optJSONArray("connections");
            ConnectionStats.getInstance().saveConnections(contextRef.get(), connections);
        }
        running = false;
    }
}
