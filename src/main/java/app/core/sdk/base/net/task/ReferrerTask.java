/*
 * Background task that puts the user id, the utm source and the source into one JSON body, sends
 * it as the Invite request and returns the API's reply. Only the application context is kept, so
 * the task holds no reference to a screen.
 */
package app.core.sdk.base.net.task;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ServerApi;
import app.task.BackgroundTask;

/**
 * Reports the install referrer to the API.
 */
public class ReferrerTask extends BackgroundTask {
    public final Context context;
    public final long uid;
    public final String utmSource;
    public final String source;

    public ReferrerTask(Context context, long uid, String utmSource, String source) {
        this.context = context.getApplicationContext();
        this.uid = uid;
        this.utmSource = utmSource;
        this.source = source;
    }

    @Override
    public Object doInBackground() {
        JSONObject invite = new JSONObject();
        try {
            invite.put("uid", uid);
            invite.put("utm_source", utmSource);
            invite.put("source", source);
        } catch (JSONException e) {
            return null;
        }
        return ServerApi.call(context, ServerApi.RequestType.Invite, invite);
    }
}
