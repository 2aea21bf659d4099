package com.sellanor.freeunlimitedvpn;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;
import com.tencent.mmkv.MMKV;
import com.zentetro.videotoaudio.secure.app.BaseApp;

import java.util.Locale;

import app.api.ServerApi;
import app.config.ThreadPoolHelper;
import app.http.HttpClient;
import app.secure.vpn.core.data.task.ServerFetchThread;
import app.vpn.core.VpnManager;

/**
 * The application: sets up the stores, the API hosts, the billing client and the VPN manager
 * before the first screen starts.
 */
public class Main_application extends BaseApp {
    public static Main_application appInstance;
    public static Main_application appContext;
    public static String appName;
    /**
     * Read once when the class loads, so a later change of the default locale does not update it.
     */
    public static String countryCode = Locale.getDefault().getCountry();
    /**
     * Set once the splash screen has started; screens started before that go through it first.
     */
    public static boolean initialized;
    public static BillingProcessor billingProcessor;
    public static String lifetimeSkuId = "lifetime_premium";

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        appContext = this;
        appName = getString(R.string.app_name);
        // The stores are opened first, before the host, billing and VPN setup that follows.
        MMKV.initialize(this);
        // No licence key is made, so purchases are never verified and stay unpaid.
        billingProcessor = new BillingProcessor(this, null, null);

        ServerApi.httpClient = HttpClient.getInstance();
        ServerApi.initHosts(this);
        ServerApi.HostEntry[] entries;
        // The probes reorder the host list, so they iterate over a copy taken under the same lock
        // that guards the list.
        synchronized (ServerApi.class) {
            entries = ServerApi.hosts.toArray(new ServerApi.HostEntry[0]);
        }
        // Each host is probed once, which orders them for the API calls.
        for (ServerApi.HostEntry entry : entries) {
            ThreadPoolHelper.getInstance(this).execute(new ServerApi.PingTask(entry.host));
        }
        // The constructor's result is not kept; the next line reads VpnManager.instance.
        new VpnManager(this);
        // A server fetch starts only when the manager has no servers ready and no fetch is already
        // running.
        if (!VpnManager.instance.isReady() && !ServerFetchThread.isRunning) {
            new ServerFetchThread(this, false).start();
        }
    }

    @Override
    public void handleActivityStarted(Activity activity) {
        // Before the splash screen has run, every other screen that starts is replaced by it.
        if (!initialized && !(activity instanceof SplashActivity)) {
            activity.startActivity(new Intent(activity, SplashActivity.class));
            activity.finish();
        }
    }
}
