/*
 * Keeps a connected session's notification up to date. onStartCommand starts a main-thread tick,
 * and the tick calls showTraffic once a second. showTraffic gets the traffic text from the shared
 * NotificationHelper and posts it with the current server's country, address and flag. onCreate
 * has to run first, because it marks the helper active and stores the device's total received and
 * sent byte counts in it. onDestroy stops the tick and has the helper stop the VPN.
 */
package com.zentetro.videotoaudio.secure.service;

import android.app.Service;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Locale;

import app.stat.session.NotificationHelper;
import app.vpn.core.VpnManager;
import app.vpn.model2.ServerInfo;

/**
 * The foreground service of a connected session: its notification shows the server and the
 * traffic, renewed each second, and goes when the service stops.
 */
public class AppService extends Service {
    public static AppService instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public NotificationHelper helper;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTraffic();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        helper = NotificationHelper.getInstance();
        helper.vpnActive = true;
        helper.dismissed = false;
        helper.lastRxBytes = TrafficStats.getTotalRxBytes();
        helper.lastTxBytes = TrafficStats.getTotalTxBytes();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing the tick before posting it keeps only one loop running when the service is
        // started again; otherwise each start would add another once-a-second loop.
        handler.removeCallbacks(tick);
        handler.post(tick);
        return START_NOT_STICKY;
    }

    public void showTraffic() {
        // The traffic is read before the checks below, so the helper's counts still advance while
        // the notification is dismissed or no server is known.
        String traffic = helper.updateTraffic();
        ServerInfo server = VpnManager.instance.getServer();
        if (helper.dismissed || server == null) {
            return;
        }
        // A Locale with an empty language turns the country code into its display name, e.g. "DE"
        // gives "Germany" in an English locale.
        String title = new Locale("", server.country).getDisplayCountry() + " · " + server.ip;
        helper.showNotification(this, true, title, traffic, helper.loadFlagIcon(server.country));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        helper.stopVpnIfActive();
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
