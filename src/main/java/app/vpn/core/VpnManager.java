package app.vpn.core;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sellanor.freeunlimitedvpn.R;
import com.veltazo.lib.SignalHelper;
import com.veltazo.lib.SignalService;
import com.zentetro.videotoaudio.secure.receiver.SignalReceiver;
import com.zentetro.videotoaudio.secure.service.AppService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.api.ServerApi;
import app.cache.SessionCache;
import app.model.PingResult;
import app.model.VpnConfig;
import app.model.json.AuthInfo;
import app.model.json.ConfigSnapshot;
import app.secure.vpn.core.data.task.ServerFetchThread;
import app.stat.session.ConnectionStats;
import app.stat.session.NetworkInfoHelper;
import app.stat.session.VpnStateStore;
import app.task.AppUtils;
import app.task.BackgroundTask;
import app.vpn.model2.AppConfig;
import app.vpn.model2.ServerInfo;
import app.vpn.model2.ServerNode;

import c.w.DeviceUtils;

/**
 * Owns the VPN connection: registers the device, loads the servers, picks one, starts the tunnel
 * service and follows its state, which it broadcasts to the screens.
 */
public class VpnManager {
    /** The operation code of the broadcast that tells the screens the connection state changed. */
    public static final int OP_STATE_CHANGED = 106;
    /** The file the server configuration is kept in, encrypted. */
    public static final String CONFIG_FILE = "server_config";
    /**
     * Each server's ping gets at most 2000 ms.
     */
    public static final int PING_TIMEOUT_MILLIS = 2000;

    /**
     * The most recently constructed manager; the constructor sets it.
     */
    public static VpnManager instance;

    public final Context context;
    /**
     * On the main thread: stateCheck and the referrer signal run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The current server configuration, null until one is loaded. */
    public volatile ConfigSnapshot config;
    /**
     * setConfig keeps it equal to config != null.
     */
    public volatile boolean ready;
    /** Server list refreshes asked for and not finished yet. */
    public int pendingCount;
    /** How the server was picked: 0 the best one (the list's header), 1 a row of the list. */
    public int mode;
    public final State state = new State();
    /** The server picked on the server list, applied by SelectServerTask. */
    public volatile ServerNode selectedServer;
    /** The server in use, or the one the next connection uses. */
    public volatile ServerNode serverNode;
    /**
     * When the session came up, in ms; set by stateCheck and used for the session's duration.
     */
    public long connectTime;
    public long connectDuration;
    /** Connection attempts of the session being set up, reported with its record. */
    public int attempts;
    /**
     * Read on background threads as well as the main one; volatile makes each change seen at once.
     */
    public volatile ConnectState connectState = ConnectState.IDLE;
    public ConnectTask connectTask;

    public static class State {
        public final Flags flags = new Flags();
    }

    public static class Flags {
        /** VIP servers are in use. */
        public boolean enabled;
    }

    public VpnManager(Context context) {
        this.context = context.getApplicationContext();
        instance = this;
        // Starts with the configuration last kept in CONFIG_FILE, if any.
        setConfig(AppUtils.readConfig(this.context, CONFIG_FILE));
    }

    public void setConfig(ConfigSnapshot config) {
        this.config = config;
        this.ready = config != null;
    }

    public boolean isReady() {
        return ready;
    }

    public ConnectState getConnectState() {
        return connectState;
    }

    public void setState(ConnectState state) {
        connectState = state;
        // Every state change is broadcast, so the screens redraw.
        NetworkInfoHelper.notifyResult(context, OP_STATE_CHANGED);
    }

    public boolean isStarting() {
        // Starting means ConnectTask is still at work, before any tunnel is set up.
        return connectTask != null && connectTask.running;
    }

    public boolean isConnecting() {
        return connectState == ConnectState.CONNECTING;
    }

    public boolean isConnected() {
        return connectState == ConnectState.CONNECTED;
    }

    /** Connected, with the tunnel service running. */
    public boolean isRunning() {
        // CONNECTED alone is not enough; the tunnel service must still be up.
        return isConnected() && SignalService.isConnected();
    }

    /** The best server was taken rather than one chosen from the list. */
    public boolean isFastConnect() {
        return mode == 0;
    }

    public ServerInfo getServer() {
        ServerNode node = serverNode;
        return node == null ? null : node.info;
    }

    /**
     * Starts a connection. Returns the system's VPN consent intent when the user has not agreed
     * yet: the caller starts it and connects again once it is approved.
     */
    public Intent connect(BackgroundTask.TaskCallback callback) {
        // Consent comes first: until the user agrees, nothing starts and no attempt is counted.
        Intent consent = VpnService.prepare(context);
        if (consent != null) {
            return consent;
        }
        // A second call while a connection is being set up or is up does nothing.
        if (isStarting() || isConnecting() || isConnected()) {
            return null;
        }
        // Counts tries until endSession hands them over and sets the count back to 0.
        attempts++;
        connectTask = new ConnectTask();
        connectTask.callback = new ConnectCallback(this, new BaseCallback(callback));
        connectTask.start();
        return null;
    }

    /** Ends the session: its record is kept and the tunnel stops. */
    public void disconnect() {
        // Runs before the state changes, since endSession records only a session that is still
        // CONNECTED.
        endSession();
        // Stops the 200 ms check, so it cannot set CONNECTED after the disconnect.
        handler.removeCallbacks(stateCheck);
        SignalHelper.getInstance().stopVpn();
        context.stopService(new Intent(context, AppService.class));
        setState(ConnectState.DISCONNECT);
    }

    /** Stops the tunnel and connects again, with the server and app list as they are now. */
    public void reconnect() {
        // disconnect stops the tunnel; StopTask then waits for the service to end before
        // PostCallback runs.
        disconnect();
        StopTask task = new StopTask();
        task.callback = new PostCallback(this);
        task.start();
    }

    /** What the connect timeout calls: a connection still being set up fails. */
    public void setConnectFail() {
        // Only a connection still CONNECTING fails; a connected one is left alone.
        if (!isConnecting()) {
            return;
        }
        handler.removeCallbacks(stateCheck);
        SignalHelper.getInstance().stopVpn();
        VpnStateStore.updateVpnConnInfo(context, System.currentTimeMillis(), false);
        setState(ConnectState.FAIL);
    }

    /** The tunnel service ended: a session that was up is over, one being set up failed. */
    public void onServiceClosed() {
        handler.removeCallbacks(stateCheck);
        // An up session that ends is recorded like a disconnect; one never up counts as a failed
        // try.
        if (isConnected()) {
            endSession();
            context.stopService(new Intent(context, AppService.class));
            setState(ConnectState.DISCONNECT);
        } else if (isConnecting()) {
            VpnStateStore.updateVpnConnInfo(context, System.currentTimeMillis(), false);
            setState(ConnectState.FAIL);
        }
    }

    /** Hands a connected session to ConnectionStats, once. */
    public void endSession() {
        // Only a CONNECTED session is recorded; its callers set another state right after, so each
        // session is handed over once.
        if (!isConnected()) {
            return;
        }
        connectDuration = System.currentTimeMillis() - connectTime;
        Message message = Message.obtain();
        // Message 3 carries the attempt count and is handled on this thread at once, not queued.
        message.what = 3;
        message.arg1 = attempts;
        ConnectionStats.getInstance().handler.handleMessage(message);
        // Marks the record as kept; stateCheck clears the flag when the next session comes up.
        SessionCache.ready = true;
        attempts = 0;
    }

    /** Watches the tunnel while it is set up: it is up once the native side stops connecting. */
    public final Runnable stateCheck = new Runnable() {
        @Override
        public void run() {
            // Polling stops once the state leaves CONNECTING, e.g. after a timeout or a
            // disconnect.
            if (!isConnecting()) {
                return;
            }
            if (SignalService.isConnected() && !SignalHelper.getInstance().isConnecting()) {
                connectTime = System.currentTimeMillis();
                VpnStateStore.setConnectedTime(context, connectTime);
                VpnStateStore.updateVpnConnInfo(context, connectTime, true);
                SessionCache.ready = false;
                context.startService(new Intent(context, AppService.class));
                setState(ConnectState.CONNECTED);
            } else {
                // Checks again every 200 ms until the tunnel is up or the state moves on.
                handler.postDelayed(this, 200);
            }
        }
    };

    /**
     * The tunnel's settings for a server: the registration's ids, the server's address and key,
     * the configuration's ports, MTU and DNS, and the apps the app filter keeps out.
     */
    public VpnConfig createConfig(ServerInfo server) {
        VpnConfig vpnConfig = new VpnConfig();
        AuthInfo auth = VpnStateStore.getRegisterInfo(context);
        // A registration must be kept before this is called.
        vpnConfig.userId = auth.authId;
        vpnConfig.userToken = auth.authToken;
        vpnConfig.host = server.ip;
        vpnConfig.key = server.obsKey;
        vpnConfig.algorithm = server.obsAlgo;
        vpnConfig.supportBt = server.bt;
        // A VIP server uses the VIP settings when the configuration has them, else the common
        // ones; the UDP ports follow the server's kind as well.
        AppConfig appConfig = server.vip && config.vip != null ? config.vip.config : config.config;
        vpnConfig.udpPorts = AppUtils.getConfigValues(config, server.vip);
        vpnConfig.tcpPorts = AppUtils.toIntArray(appConfig.tcpPorts);
        vpnConfig.mtu = appConfig.tunMtu;
        if (appConfig.dnsServers != null) {
            vpnConfig.dnsServers.addAll(appConfig.dnsServers);
        }
        vpnConfig.sessionName = context.getString(R.string.app_name);
        // Apps switched off in the app filter go to the tunnel's blacklist; with none kept, no app
        // is excluded.
        Set<String> disabled = AppUtils.getPrefs(context, "disable_app_list").getStringSet("disable_app_list", null);
        if (disabled != null) {
            vpnConfig.blackList.addAll(disabled);
        }
        return vpnConfig;
    }

    /**
     * Registers the device with the API and keeps the ids it gives. A referrer kept from the
     * install is reported once the device is registered.
     */
    public boolean register() {
        JSONObject device = new JSONObject();
        try {
            device.put("device_id", NetworkInfoHelper.getDeviceId(context));
            device.put("package", context.getPackageName());
            device.put("version_code", DeviceUtils.getVersionCode(context));
            device.put("country", NetworkInfoHelper.getCountryCode(context));
            device.put("new_user", VpnStateStore.isNewUser(context));
        } catch (JSONException e) {
            // After a failed put, the device object is still sent with the fields added so far.
            e.printStackTrace();
        }
        JSONObject reply = ServerApi.call(context, ServerApi.RequestType.Activited, device);
        AuthInfo auth = reply == null ? null : NetworkInfoHelper.parseAuthInfo(reply.toString());
        // No reply or an unreadable one leaves the device unregistered, and the connect task
        // fails.
        if (auth == null) {
            return false;
        }
        // Kept under register_info in preferences.
        AppUtils.putStringPref(context, null, "register_info", auth.toString());
        final String referrer = AppUtils.decodeUrlString(NetworkInfoHelper.getFilePath(context, "referrer"));
        if (!TextUtils.isEmpty(referrer)) {
            // The signal is sent on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SignalReceiver.sendSignal(context, referrer);
                }
            });
        }
        return true;
    }

    /**
     * The server to connect to: the best of the kind chosen from a row of the list, else the best
     * one, both after a fresh ping of the candidates.
     */
    public ServerNode pickServer(ConfigSnapshot config) {
        boolean vip = state.flags.enabled;
        // A picked server counts only in mode 1; in mode 0 the best one is taken.
        ServerNode chosen = mode == 1 ? selectedServer : null;
        List<PingResult> results;
        if (chosen != null && chosen.info != null) {
            results = new ArrayList<>();
            // Only servers like the picked one are pinged.
            for (ServerInfo server : AppUtils.getServersLike(chosen.info, config)) {
                results.add(new PingResult(server.ip, server.obsKey));
            }
        } else {
            results = AppUtils.getServerWeights(config, vip);
        }
        SignalHelper.getInstance().testPing(results, AppUtils.getConfigValues(config, vip), PING_TIMEOUT_MILLIS);
        List<ServerInfo> servers = vip ? config.vip.servers : config.servers;
        // Weights change only when at least one ping came back positive; otherwise the old ones
        // stand.
        if (AppUtils.hasPositivePing(results)) {
            for (PingResult result : results) {
                for (ServerInfo server : servers) {
                    AppUtils.applyRandomizedWeight(result, server);
                }
            }
        }
        if (chosen != null && chosen.info != null) {
            ServerInfo best = AppUtils.findBestServer(chosen.info, config);
            // With no better match, the picked node itself is used.
            if (best == null) {
                return chosen;
            }
            ServerNode node = new ServerNode();
            node.info = best;
            return node;
        }
        return AppUtils.firstServerNode(config, vip);
    }

    /** Registers when needed, loads the servers when there are none, and picks the server. */
    public class ConnectTask extends BackgroundTask {
        @Override
        public Object doInBackground() {
            // Registers only when no registration is kept; a failed registration ends the task
            // with null.
            if (VpnStateStore.getRegisterInfo(context) == null && !register()) {
                return null;
            }
            // A loaded configuration is used as it is; the API is asked only when there is none.
            ConfigSnapshot snapshot = config != null ? config : ServerFetchThread.fetchServers(context);
            if (snapshot == null) {
                return null;
            }
            ServerNode node = pickServer(snapshot);
            // A null result is how the task reports failure.
            return node == null || node.info == null ? null : node;
        }
    }

    /** Stops the tunnel and waits until its service is gone. */
    public class StopTask extends BackgroundTask {
        @Override
        public Object doInBackground() {
            SignalHelper.getInstance().stopVpn();
            // Waits at most 50 × 100 ms = 5 s for the service to end; an interrupt ends the wait
            // early.
            for (int i = 0; i < 50 && SignalService.isConnected(); i++) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    break;
                }
            }
            // TRUE even when the service is still up after 5 s.
            return Boolean.TRUE;
        }
    }

    /**
     * Follows a connect task: its picked server goes into use and the tunnel is being set up; a
     * failure is recorded. The given callback hears the same.
     */
    public class BaseCallback implements BackgroundTask.TaskCallback {
        public final BackgroundTask.TaskCallback callback;

        public BaseCallback(BackgroundTask.TaskCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onStart() {
            NetworkInfoHelper.notifyResult(context, OP_STATE_CHANGED);
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        public void onSuccess(Object data) {
            // The picked node goes into use before the state turns CONNECTING, so the redraw shows
            // the new server.
            serverNode = (ServerNode) data;
            setState(ConnectState.CONNECTING);
            // The first check comes after 200 ms.
            handler.postDelayed(stateCheck, 200);
            if (callback != null) {
                callback.onSuccess(data);
            }
        }

        @Override
        public void onFailure() {
            VpnStateStore.updateVpnConnInfo(context, System.currentTimeMillis(), false);
            // With no network the failure is NET_ERROR, shown as the no-network tip; otherwise
            // FAIL.
            setState(AppUtils.isNetworkConnected(context) ? ConnectState.FAIL : ConnectState.NET_ERROR);
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    /** Connects; its argument is the callback of the new connection, or null. */
    public class PostTask implements Runnable {
        public final Object callback;

        public PostTask(Object callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // The callback must be a TaskCallback or null; anything else fails the cast.
            connect((BackgroundTask.TaskCallback) callback);
        }
    }

    /**
     * Puts the server picked on the list into use; while connected it takes effect at once, by
     * connecting again.
     */
    public class SelectServerTask implements Runnable {
        @Override
        public void run() {
            ServerNode picked = selectedServer;
            if (picked == null || picked.info == null) {
                return;
            }
            // Compared by reference: the same ServerInfo object counts as unchanged.
            boolean changed = getServer() != picked.info;
            serverNode = picked;
            // While idle, the new server waits for the next connect.
            if (changed && (isConnected() || isConnecting())) {
                reconnect();
            }
        }
    }
}
