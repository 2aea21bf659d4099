package app.secure.vpn.core.data.task;

import android.content.Context;
import android.content.Intent;

import com.veltazo.lib.SignalHelper;

import org.json.JSONObject;

import java.util.List;

import app.api.ServerApi;
import app.model.PingResult;
import app.model.json.ConfigSnapshot;
import app.stat.session.NetworkInfoHelper;
import app.stat.session.VpnStateStore;
import app.task.AppUtils;
import app.vpn.core.VpnManager;
import app.vpn.model2.ServerInfo;
import support.util.Utils;

/**
 * Fetches the server list from the API, one fetch at a time: a request made while one runs is
 * served by one more round when it ends. The screens hear operation 105 after each round.
 */
public class ServerFetchThread extends Thread {
    /**
     * Set in the constructor rather than in run, so it is true as soon as the thread is made;
     * cleared in finally, however the rounds end.
     */
    public static volatile boolean isRunning;
    public static volatile boolean refreshRequested;

    public final Context context;
    public final boolean manual;

    public ServerFetchThread(Context context, boolean manual) {
        this.context = context.getApplicationContext();
        this.manual = manual;
        // A new thread starts with no request pending; any request made from now on gets one more
        // round.
        refreshRequested = false;
        isRunning = true;
    }

    @Override
    public void run() {
        try {
            do {
                ConfigSnapshot config = fetchServers(context);
                // Only a refresh the user asked for records its time and whether it brought
                // servers.
                if (manual) {
                    VpnStateStore.saveManualRefreshTime(context, config != null, System.currentTimeMillis());
                }
                Intent intent = new Intent("secure_handler_operation_on_mainactivity");
                intent.setPackage(context.getPackageName());
                // 105 is sent after every round, even when the fetch brought no servers.
                intent.putExtra("operation", 105);
                intent.putExtra("need_to_update_ui", true);
                context.sendBroadcast(intent);
            } while (takeRefreshRequest());
        } finally {
            VpnManager manager = VpnManager.instance;
            // Counts one pending refresh off when the thread ends, never going below zero.
            if (manager != null && manager.pendingCount > 0) {
                manager.pendingCount--;
            }
            isRunning = false;
        }
    }

    /** Whether another round was asked for during this one; the request is taken. */
    public static synchronized boolean takeRefreshRequest() {
        boolean again = refreshRequested;
        refreshRequested = false;
        return again;
    }

    /**
     * Fetches the servers, measures their ping, keeps the result where AppUtils.readConfig reads
     * it and puts it into VpnManager. Null when the API gives no server list.
     */
    public static ConfigSnapshot fetchServers(Context context) {
        JSONObject reply = ServerApi.call(context, ServerApi.RequestType.Servers, null);
        ConfigSnapshot config = reply == null ? null : Utils.parseConfig(reply.toString());
        // No reply, an unreadable reply or no server list all give null, and nothing is kept or
        // applied.
        if (config == null || config.servers == null) {
            return null;
        }
        List<PingResult> results = AppUtils.getServerWeights(config, false);
        // Pings every candidate within PING_TIMEOUT_MILLIS, using the non-VIP values.
        SignalHelper.getInstance().testPing(results, AppUtils.getConfigValues(config, false), VpnManager.PING_TIMEOUT_MILLIS);
        for (PingResult result : results) {
            for (ServerInfo server : config.servers) {
                AppUtils.applyRandomizedWeight(result, server);
            }
        }
        // Written encrypted before it goes into use, so the next start reads the same list from
        // CONFIG_FILE.
        AppUtils.writeEncryptedFile(NetworkInfoHelper.getFilePath(context, VpnManager.CONFIG_FILE), config.toString());
        AppUtils.putLongPref(context, null, "vpn_refresh_succed_time", System.currentTimeMillis());
        VpnManager.instance.setConfig(config);
        return config;
    }
}
