package com.zentetro.videotoaudio.secure.service;

import com.veltazo.lib.SignalService;

import app.vpn.core.VpnManager;

/**
 * The app's VPN service: the tunnel service that tells VpnManager when its session ends.
 */
public class SecureService extends SignalService {

    @Override
    public void close() {
        // This is read before super.close(), so VpnManager is told only when a session that was
        // open closes.
        boolean open = _instance != null;
        super.close();
        if (open && VpnManager.instance != null) {
            VpnManager.instance.onServiceClosed();
        }
    }
}
