/*
 * Drives the main screen under Robolectric. One test clicks connect, answers the consent screen's
 * result after granting consent, and waits for the manager to connect. It then checks the button,
 * timer and server name, and a second click opens the disconnect report with the session's
 * details. The other test checks that back first closes an open navigation drawer, and only a
 * second back finishes the screen.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.MainActivity;
import com.sellanor.freeunlimitedvpn.R;
import com.zentetro.videotoaudio.secure.activity.DisconnectAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.vpn.core.VpnManager;
import app.vpn.model2.ServerInfo;
import device.Device;
import testutil.AppTest;

public class MainFragmentTest extends AppTest {

    @Test
    public void thePanelConnectsAfterConsentAndDisconnectsToTheReport() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VpnManager manager = VpnManager.instance;
        TextView button = main.findViewById(R.id.vpn_connect);

        button.performClick();
        // The first click does not connect yet; it starts the consent screen for a result, which
        // the test answers with RESULT_OK.
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        Device.grantVpnConsent();
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null);
        assertTrue(Device.runUntil(manager::isConnected, 60000));
        // A real sleep of just over a second, then a short run, lets the screen's timed updates
        // happen before its texts are read.
        sleep(1200);
        Device.run(100);
        ServerInfo server = manager.getServer();
        assertEquals("Connected", button.getText().toString());
        // The pattern accepts any elapsed time from 00:00:00 to 00:00:09, so the check does not
        // depend on exactly how long the connect took.
        assertTrue(((TextView) main.findViewById(R.id.connstatus)).getText().toString().matches("00:00:0\\d"));
        assertTrue(((TextView) main.findViewById(R.id.server_name)).getText().toString()
                .startsWith(new java.util.Locale("", server.country).getDisplayCountry()));

        // The second click on a connected button starts DisconnectAct, whose extras carry the
        // country code, address, elapsed time and the flag drawable's resource id.
        button.performClick();
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(DisconnectAct.class.getName(), report.getComponent().getClassName());
        assertEquals(server.country, report.getStringExtra("countryname"));
        assertEquals(server.ip, report.getStringExtra("ipaddress"));
        assertTrue(report.getStringExtra("con_time").matches("00:00:0\\d"));
        // The expected flag is looked up by name, e.g. country "DE" gives the drawable flag_de, or
        // 0 when there is no such drawable.
        assertEquals(main.getResources().getIdentifier("flag_" + server.country.toLowerCase(), "drawable",
                main.getPackageName()), report.getIntExtra("drawable", 0));
        Device.run(100);
        assertEquals("Connect", button.getText().toString());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void backClosesTheOpenDrawerFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START, false);

        main.onBackPressed();
        View decor = main.getWindow().getDecorView();
        // The drawer closes with an animation, so the test runs and redraws the window for thirty
        // 50 ms steps before checking.
        for (int frame = 0; frame < 30; frame++) {
            Device.run(50);
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        assertTrue(!MainFragment.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START));
        assertTrue(!main.isFinishing());
        // With the drawer closed, back reaches the activity and finishes it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
