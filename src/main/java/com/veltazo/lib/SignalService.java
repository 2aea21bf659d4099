/*
 * VpnService whose start command launches one worker thread. That thread builds a tunnel interface
 * from the VpnConfig held by SignalHelper and passes its descriptor to the native connect. When
 * the worker's loop returns, a runnable posted to the service's Handler clears the thread and
 * closes the service. The static _instance lets SignalHelper.protectFd and isConnected reach the
 * running service.
 */
package com.veltazo.lib;

import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;

import app.model.VpnConfig;

import java.util.List;

public class SignalService extends VpnService {

    public static String TAG = "SignalService";

    public static SignalService getInstance() {
        return _instance;
    }

    public static boolean isConnected() {
        // Connected means the worker thread exists and has not finished its loop.
        return (_instance != null && _instance._thread != null && _instance._thread.isAlive());
    }

    public static SignalService _instance = null;

    public Handler _handler;

    public VpnThread _thread;

    public void close() {
        // The null check makes repeated calls disconnect once, as when onRevoke is followed by
        // onDestroy, or stopSelf leads to onDestroy after _instance is already null.
        if (_instance != null) {
            SignalHelper.getInstance().disconnect();
            _instance = null;
            this.stopSelf();
        }
    }

    @Override
    public void onCreate() {
        _instance = this;
        // Created in onCreate, which runs on the main thread, so the worker's final runnable runs
        // there too.
        _handler = new Handler();
        _thread = null;

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        close();
        super.onDestroy();
    }

    @Override
    public void onRevoke() {
        close();
        super.onRevoke();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only one worker runs at a time; further start commands while it exists just return.
        if (_thread == null) {
            _thread = new VpnThread();
            _thread.start();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public class VpnThread extends Thread {
        /**
         * Private, so only the service creates workers.
         */
        private VpnThread() {
        }

        @Override
        public void run() {

            loop();

            // Clearing _thread on the Handler's thread keeps it on the same thread that
            // onStartCommand checks it from.
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    _thread = null;
                    close();
                }
            });
        }

        private void loop() {

            // Consent is checked again since it may have been revoked after startVpn; without it
            // the loop ends and the service closes.
            Intent intent = VpnService.prepare(SignalService.this);
            if (intent != null) {
                return;
            }

            VpnConfig config = SignalHelper.getInstance().getVpnConfig();
            if (config == null)
                return;

            Builder b = new Builder();

            //1.Configure Intent
            b.setConfigureIntent(config.configIntent);

            //2.MTU
            b.setMtu(config.mtu);

            //3.Set session name
            b.setSession(config.sessionName);

            //4.Add an IP address to tun interface
            b.addAddress("172.16.0.1", 24);

            //5.Add routes
            b.addRoute("0.0.0.0", 0);

            //6.Add DNS servers
            List<String> list = config.dnsServers;
            if (list != null) {
                for (String s : list) {
                    b.addDnsServer(s);
                }
            }

            //7.Add disallowed app
            List<String> blackList = config.blackList;
            // addDisallowedApplication exists from API 21; each package is tried on its own, so an
            // unknown name, which throws, does not skip the rest.
            if (blackList != null && Build.VERSION.SDK_INT >= 21) {
                for (String s : blackList) {
                    try {
                        b.addDisallowedApplication(s);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

            ParcelFileDescriptor fd = null;
            try {
                // establish returns null if the app is no longer prepared; the dereference below
                // then throws and the catch ends the loop.
                fd = b.establish();

                //开始VPN连接
                SignalHelper.getInstance().connect(fd.detachFd(),
                        config.host,
                        config.udpPorts, config.tcpPorts,
                        config.userToken, config.userId,
                        config.key,
                        config.supportBt,
                        config.algorithm);

                // detachFd handed the raw descriptor to native code, so closing the wrapper after
                // connect returns does not close the tunnel descriptor.
                fd.close();
                fd = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
