/*
 * Exercises VpnManager from consent to reporting. With consent granted, connect registers, picks a
 * loopback server and connects. It shows a notification whose traffic line follows bytes pushed
 * through the tunnel. On disconnect it closes the service, drops the notification and posts the
 * session to the stub. Without consent, connect returns a non-null value and leaves nothing
 * started or registered. Two more tests check that a notification posted outside the foreground
 * service is shown, and that pickServer takes the one server that answers in both modes.
 */
package app.vpn.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.veltazo.lib.SignalService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

import app.model.json.ConfigSnapshot;
import app.stat.session.NotificationHelper;
import app.stat.session.VpnStateStore;
import app.vpn.model2.AppConfig;
import app.vpn.model2.ServerInfo;
import app.vpn.model2.ServerNode;
import device.Device;
import device.ShadowTunBuilder;
import testutil.AppTest;

public class VpnManagerTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void connectRegistersPicksConnectsAndReportsTheSession() throws Exception {
        VpnManager manager = VpnManager.instance;
        // Clearing the config makes this run start with no configuration set.
        manager.setConfig(null);
        Device.grantVpnConsent();

        // A null return means no consent step is pending, because consent was granted above; the
        // connection itself completes later.
        assertNull(manager.connect(null));
        assertTrue(Device.runUntil(manager::isConnected, 60000));
        assertNotNull(VpnStateStore.getRegisterInfo(app));
        assertTrue(manager.isReady());
        ServerInfo server = manager.getServer();
        assertTrue(server.ip.startsWith("127.0.0."));

        // Waits past one notification tick, exchanges 3000 bytes through the tunnel, then waits
        // for the next tick; the 3000 bytes are expected to show as 3.0 kB both down and up.
        Device.run(1100);
        ShadowTunBuilder.exchange(new byte[3000], 3000);
        Device.run(1000);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id -1, the id both notification tests expect it to
        // be posted with.
        Notification shown = shadowOf(notifications).getNotification(-1);
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains(server.ip));
        assertEquals("Down: 3.0 kB  Up: 3.0 kB", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        manager.disconnect();
        // Disconnect counts as done once the tunnel service instance is gone; only then are the
        // state and the notification checked.
        assertTrue(Device.runUntil(() -> SignalService.getInstance() == null, 10000));
        assertEquals(ConnectState.DISCONNECT, manager.getConnectState());
        assertNull(shadowOf(notifications).getNotification(-1));
        // The session is posted after disconnect, so the test polls the stub for a record naming
        // this server and then checks its upload of 3000 bytes.
        assertTrue(Device.runUntil(() -> posted("\"server_ip\":\"" + server.ip + "\",\"start\""), 15000));
        assertTrue(posted("\"upload\":3000"));
    }

    @Test
    public void aNotificationShownOutsideTheForegroundServiceIsPosted() {
        NotificationHelper.getInstance().showNotification(app, false, "Germany · 127.0.0.5", "Down: 0 B  Up: 0 B", null);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(-1);
        assertEquals("Germany · 127.0.0.5", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void connectAsksForConsentBeforeAnything() {
        VpnManager manager = VpnManager.instance;

        assertNotNull(manager.connect(null));
        assertFalse(manager.isStarting());
        assertNull(VpnStateStore.getRegisterInfo(app));
    }

    @Test
    public void thePickIsTheBestAnsweringServerOfTheChosenKind() throws Exception {
        try (ServerSocket listener = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.2"))) {
            ConfigSnapshot config = new ConfigSnapshot();
            config.config = new AppConfig();
            config.config.udpPorts = Arrays.asList(listener.getLocalPort());
            config.servers = new ArrayList<>(Arrays.asList(server("US", "New York", "127.0.0.2", -1, 60, true),
                    server("US", "New York", "127.0.0.3", -1, 10, true), server("DE", "", "127.0.0.4", -1, 5, true)));
            VpnManager manager = VpnManager.instance;
            manager.selectedServer = new ServerNode();
            manager.selectedServer.info = config.servers.get(1);

            manager.mode = 1;
            assertEquals("127.0.0.2", manager.pickServer(config).info.ip);
            manager.mode = 0;
            assertEquals("127.0.0.2", manager.pickServer(config).info.ip);
        }
    }

    private static boolean posted(String part) {
        try {
            // Any failure reading the stub counts as not yet posted, so runUntil keeps polling.
            return stubGet("v2/connection/").contains(part);
        } catch (Exception e) {
            return false;
        }
    }
}
