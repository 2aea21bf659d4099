/*
 * On success, posts a new PostTask to the owner's handler so the follow-up work runs from that
 * handler.
 */
package app.vpn.core;

public class PostCallback extends VpnManager.BaseCallback {
    public PostCallback(VpnManager vpnManager) {
        vpnManager.super(null);
        this.owner = vpnManager;
    }

    @Override
    public void onSuccess(Object data) {
        owner.handler.post(owner.new PostTask(null));
    }

    public final VpnManager owner;
}
