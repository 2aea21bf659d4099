package app.vpn.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.veltazo.lib.SignalHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.stat.session.VpnStateStore;
import device.Device;
import device.ShadowTunBuilder;
import testutil.AppTest;

public class VpnManagerTest extends AppTest {

    @Test
    public void connectRegistersPicksConnectsAndReportsTheSession() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        VpnManager manager = VpnManager.instance;
        Device.grantVpnConsent();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT " + e); e.printStackTrace(System.out); });

        assertNull(manager.connect(null));
        assertTrue(Device.runUntil(manager::isConnected, 20000));
        assertNotNull(VpnStateStore.getRegisterInfo(app));
        assertNotNull(manager.getServer());

        assertTrue(ShadowTunBuilder.exchange(new byte[3000], 3000) > 0);
        Device.run(1500);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(-1);
        assertNotNull(shown);
        System.out.println("NOTIF " + shown.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
        System.out.println("STAT " + java.util.Arrays.toString(SignalHelper.getInstance().getStat()));

        manager.disconnect();
        assertTrue(Device.runUntil(() -> com.veltazo.lib.SignalService.getInstance() == null, 10000));
        assertEquals(ConnectState.DISCONNECT, manager.getConnectState());
        Device.run(2000);
        System.out.println("POSTED " + stubGet("v2/connection/"));
    }
}
