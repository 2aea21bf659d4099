/*
 * Collects VPN connection records and sends them in batches. A handler message with what 3 reads
 * the current connection's start, duration and traffic, adds one record and calls sendConnections.
 * Records go to connections while ConnectionUploader.running is set, and to pendingConnections
 * otherwise. When no upload is running, sendConnections merges both lists with any encrypted batch
 * stored in stat.prefs, adds network info and submits a ConnectionUploader to the shared thread
 * pool. saveConnections and clearSavedConnections keep and drop that stored batch.
 */
package app.stat.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sellanor.freeunlimitedvpn.Main_application;
import com.veltazo.lib.SignalHelper;

import app.ads.config.AdConfig;
import app.config.ThreadPoolHelper;
import app.cache.SessionCache;
import app.task.AppUtils;
import app.vpn.core.VpnManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionStats {
    public static ConnectionStats instance;
    public Context appContext = Main_application.appContext;
    public VpnManager vpnStatus = VpnManager.instance;
    /**
     * Records added while an upload is running; sendConnections copies them into the next batch
     * and then empties this list.
     */
    public volatile List<JSONObject> connections = new ArrayList();
    /**
     * Records added while no upload runs; sendConnections includes them without clearing, so they
     * stay in each batch until clearSavedConnections or clear empties the list.
     */
    public volatile List<JSONObject> pendingConnections = new ArrayList();

    @SuppressLint({"HandlerLeak"})
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 3 is handled, and its arg1 becomes the record's times field.
            if (msg.what == 3) {
                try {
                    if (SessionCache.getInstance() == null) {
                        throw null;
                    }
                    // A record is made only when SessionCache.ready is false, the VPN reports
                    // connected, and a server node with info is known; otherwise the message is
                    // dropped.
                    if (!SessionCache.ready && ConnectionStats.this.vpnStatus.isConnected() && ConnectionStats.this.vpnStatus.serverNode != null && ConnectionStats.this.vpnStatus.serverNode.info != null) {
                        long start = ConnectionStats.this.vpnStatus.connectTime;
                        long duration = ConnectionStats.this.vpnStatus.connectDuration;
                        // The end is derived as start plus duration, so start 5,000 and duration
                        // 60,000 give 65,000, stored as 5 and 65 after addConnection divides by
                        // 1000.
                        long end = ConnectionStats.this.vpnStatus.connectTime + duration;
                        long up = 0;
                        long down = 0;
                        long[] traff = SignalHelper.getInstance().getStat();
                        // Both counters stay 0 unless getStat returns at least two entries. Index
                        // 0 is upload and index 1 is download.
                        if (traff.length > 1) {
                            up = traff[0];
                            down = traff[1];
                        }
                        // Status is fast when the manager reports a fast connect, and success
                        // otherwise.
                        ConnectionStats.this.addConnection(ConnectionStats.this.vpnStatus.serverNode.info.ip, start, end, up, down, ConnectionStats.this.vpnStatus.isFastConnect() ? "fast" : "success", msg.arg1);
                        ConnectionStats.this.sendConnections();
                    }
                } catch (Throwable e) {
                    // Any error here, including a null SessionCache instance, is printed and the
                    // message is skipped.
                    e.printStackTrace();
                }
            }
        }
    };

    public static ConnectionStats getInstance() {
        if (instance == null) {
            instance = new ConnectionStats();
        }
        return instance;
    }

    /**
     * Builds one record; if a put fails, the error is printed and the partly filled object is
     * still returned.
     */
    public final JSONObject buildConnectionJson(String server, long start, long end, long upload, long download, String status, int times) {
        JSONObject o = new JSONObject();
        try {
            // The id joins the device id and the current time in milliseconds with an underscore,
            // so two records made in the same millisecond share an id.
            o.put("id", NetworkInfoHelper.getDeviceId(this.appContext) + "_" + System.currentTimeMillis());
            o.put("server_ip", server);
            o.put("start", start);
            o.put("end", end);
            o.put("upload", upload);
            o.put("download", download);
            o.put("status", status);
            o.put("times", times);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    public void sendConnections() {
        try {
            if (AdConfig.getInstance() == null) {
                throw null;
            }
        } catch (Exception e) {
        }
        // While an upload runs this returns without sending, and new records wait in connections.
        if (!ConnectionUploader.running) {
            JSONArray conns = new JSONArray();
            // Batch order: pending records first, then recent ones, then the stored batch.
            for (JSONObject o : this.pendingConnections) {
                conns.put(o);
            }
            for (JSONObject o2 : this.connections) {
                conns.put(o2);
            }
            // Only connections is emptied here; pending records and the stored batch remain until
            // clearSavedConnections runs.
            this.connections.clear();
            Context context = this.appContext;
            JSONArray pendecons = null;
            try {
                // The stored batch is an encrypted JSON array string; a missing or empty value, or
                // a failed decrypt or parse, adds nothing.
                String connstr = AppUtils.getStringPref(context, "stat.prefs", "connections", null);
                if (!TextUtils.isEmpty(connstr)) {
                    try {
                        pendecons = new JSONArray(AppUtils.decryptString(connstr));
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            if (pendecons != null) {
                for (int i = 0; i < pendecons.length(); i++) {
                    try {
                        conns.put(pendecons.get(i));
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                    }
                }
            }
            // Nothing is submitted when all three sources are empty.
            if (conns.length() > 0) {
                try {
                    JSONObject stats = new JSONObject();
                    JSONObject network = NetworkInfoHelper.getNetworkInfo(this.appContext);
                    // Without usable network info, a new object carrying only the country code is
                    // sent under network.
                    if (network == null || network.length() <= 0) {
                        network = new JSONObject();
                        network.put("countryCode", NetworkInfoHelper.getCountryCode(this.appContext));
                    }
                    stats.put("network", network);
                    stats.put("connections", conns);
                    // The upload runs on the shared pool, so this method returns without waiting
                    // for it.
                    ThreadPoolHelper.getInstance(this.appContext).threadPool.submit(new ConnectionUploader(this.appContext, stats));
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the array encrypted under connections in stat.prefs, written in the background by
     * apply; a null or empty array leaves any earlier value in place.
     */
    public void saveConnections(Context context, JSONArray conns) {
        if (conns != null && conns.length() > 0) {
            SharedPreferences.Editor editor = context.getSharedPreferences("stat.prefs", Context.MODE_PRIVATE).edit();
            editor.putString("connections", AppUtils.encryptString(conns.toString()));
            editor.apply();
        }
    }

    public synchronized void addConnection(String server, long start, long end, long upload, long download, String status, int times) {
        // Start and end are divided by 1000 before they are stored, so 65,000 becomes 65 and any
        // remainder is dropped.
        JSONObject o = buildConnectionJson(server, start / 1000, end / 1000, upload, download, status, times);
        // The method is synchronized, so the running check and the add happen together for
        // concurrent callers.
        if (ConnectionUploader.running) {
            this.connections.add(o);
        } else {
            this.pendingConnections.add(o);
        }
    }

    /**
     * After the server confirmed a batch: the kept batch and the records that went with it are
     * dropped.
     */
    public void clearSavedConnections(Context context) {
        // The stored batch and all pending records are dropped, but recent connections are kept.
        context.getSharedPreferences("stat.prefs", Context.MODE_PRIVATE).edit().remove("connections").apply();
        this.pendingConnections.clear();
    }

    /**
     * Empties both lists and leaves the stored batch in preferences untouched.
     */
    public void clear() {
        if (this.connections != null) {
            this.connections.clear();
        }
        if (this.pendingConnections != null) {
            this.pendingConnections.clear();
        }
    }
}
