/*
 * Task callback that passes start, success and failure on to an optional wrapped callback. On
 * success it also starts the VPN service, using a configuration that the owning VpnManager builds
 * for its current server.
 */
package app.vpn.core;

import com.zentetro.videotoaudio.secure.service.SecureService;
import com.veltazo.lib.SignalHelper;

import app.task.BackgroundTask;

public class ConnectCallback implements BackgroundTask.TaskCallback {
    public final VpnManager owner;
    public final BackgroundTask.TaskCallback callback;

    public ConnectCallback(VpnManager owner, BackgroundTask.TaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
        // The wrapped callback hears of success before the VPN start is tried, so it can see
        // success even when the start then fails. Any throwable from building the config or from
        // starting sets the owner to ERROR instead of propagating.
        try {
            SignalHelper.getInstance().startVpn(owner.context, owner.createConfig(owner.getServer()), SecureService.class);
            
        } catch (Throwable throwable) {
            owner.setState(ConnectState.ERROR);
        }
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            callback.onFailure();
        }
    }

}
