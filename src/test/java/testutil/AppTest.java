package testutil;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;
import com.sellanor.freeunlimitedvpn.Main_application;
import com.veltazo.lib.SignalHelper;
import com.veltazo.lib.SignalService;
import com.zentetro.videotoaudio.secure.activity.AppOpenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import app.ads.InterstitialAds;
import app.api.ServerApi;
import app.cache.SessionCache;
import app.config.ThreadPoolHelper;
import app.config.VolleySingleton;
import app.secure.vpn.core.data.task.ServerFetchThread;
import app.stat.session.ConnectionStats;
import app.stat.session.NotificationHelper;
import app.vpn.model2.ServerInfo;
import app.vpn.startup.VpnApp;
import device.Device;

/**
 * Base of the app's tests: each test gets a fresh application, with the process-wide objects of
 * the previous test's application dropped, and the servers loaded as at start. The splash screen
 * counts as started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshProcess() {
        // Static fields outlive each test's application. Left set, they would still hold objects
        // of the previous one.
        Device.services.clear();
        ConnectionStats.instance = null;
        NotificationHelper.instance = null;
        VpnApp.instance = null;
        VolleySingleton.instance = null;
        SessionCache.instance = null;
        AppOpenManager.instance = null;
        InterstitialAds.interstitialAd = null;
        SplashActivity.appList = new ArrayList<>();
        Main_application.initialized = true;
        // The start-up fetch and host probes have ended: a probe that ends re-sorts the hosts.
        Device.runUntil(() -> !ServerFetchThread.isRunning && poolIdle(), 10000);
    }

    @After
    public void endTunnel() {
        // Ends any tunnel and waits up to 5 s for its service to go.
        SignalHelper.getInstance().stopVpn();
        Device.runUntil(() -> SignalService.getInstance() == null, 5000);
        // The uploads and probes of this test end before the next test's application starts.
        Device.runUntil(AppTest::poolIdle, 15000);
        // Holds the class lock while trimming, so the host list and its index change together.
        // Only the default host is kept, and the next test starts at it.
        synchronized (ServerApi.class) {
            ServerApi.hosts.removeIf(entry -> !entry.host.equals(ServerApi.defaultHost));
            ServerApi.currentIndex = 0;
        }
    }

    private static boolean poolIdle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPoolHelper.threadPool;
        // Idle means no task running and none waiting.
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
    }

    /** A server as the API lists it, with its ping measured. */
    public static ServerInfo server(String country, String area, String ip, int ping, int load, boolean running) {
        ServerInfo server = new ServerInfo();
        server.country = country;
        server.area = area;
        server.ip = ip;
        server.pingDelay = ping;
        // randomPing starts equal to the measured ping.
        server.randomPing = ping;
        server.load = load;
        server.running = running;
        return server;
    }

    /** What the stand-in server answers to a GET of the path. */
    public static String stubGet(String path) throws Exception {
        // The path is joined straight onto defaultHost, so it takes no leading slash, as in
        // "v2/invite/".
        try (InputStream in = new URL(ServerApi.defaultHost + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
