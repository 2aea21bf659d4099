/*
 * Checks that connection records stay saved until an upload succeeds. With a dead host first,
 * sending leaves the batch saved in stat.prefs and nothing reaches the stub. After rotating to the
 * next host, a second send clears the saved batch and the stub receives the record. The other test
 * checks that, after the stored network info is trimmed, the network read back carries the
 * device's country in upper case and its operator name.
 */
package app.stat.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.api.ServerApi;
import device.Device;
import testutil.AppTest;

public class ConnectionStatsTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aFailedPostKeepsTheBatchAndAConfirmedOneClearsIt() throws Exception {
        ConnectionStats stats = ConnectionStats.getInstance();
        // Start 5000 and end 9000 are expected at the stub as start 5 and end 9.
        stats.addConnection("127.0.0.42", 5000, 9000, 10, 20, "success", 1);
        synchronized (ServerApi.class) {
            // The dead host goes in front and is made current, so the first upload fails.
            ServerApi.hosts.add(0, new ServerApi.HostEntry("http://127.0.0.1:9/", -1, null));
            ServerApi.currentIndex = 0;
        }
        stats.sendConnections();
        // Waits for the uploader to finish with the batch still saved, not just for it to start.
        assertTrue(Device.runUntil(() -> saved() != null && !ConnectionUploader.running, 15000));
        assertFalse(stubGet("v2/connection/").contains("127.0.0.42"));

        // Moves off the dead host to the next one.
        ServerApi.rotateHost();
        stats.sendConnections();
        assertTrue(Device.runUntil(() -> saved() == null, 15000));
        assertTrue(stubGet("v2/connection/").contains("\"server_ip\":\"127.0.0.42\",\"start\":5,\"end\":9"));
    }

    private String saved() {
        return app.getSharedPreferences("stat.prefs", 0).getString("connections", null);
    }

    @Test
    public void theFirstNetworkKeptIsTheDevicesCountryAndOperator() throws Exception {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setNetworkCountryIso("de");
        shadowOf(telephony).setNetworkOperatorName("Example Mobile");

        VpnStateStore.trimNetInfo(app);
        JSONObject network = NetworkInfoHelper.getNetworkInfo(app);
        assertEquals("DE", network.getString("countryCode"));
        assertEquals("Example Mobile", network.getString("isp"));
    }
}
