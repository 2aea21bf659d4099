/*
 * Exercises the per-app filter screen: which installed apps it lists and in what order, how
 * switched-off apps are saved in the disable_app_list preference, and how that set reaches the
 * tunnel as disallowed applications. Helpers open the screen and wait for its adapter to fill, tap
 * rows through the adapter, read the saved set, and connect the VPN after granting consent. Back
 * either saves and finishes, or keeps the screen with a tip when every listed app is off. While
 * connected it asks before applying, and the main screen then restarts the tunnel.
 */
package com.zentetro.videotoaudio.secure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.MainActivity;
import com.sellanor.freeunlimitedvpn.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.model.AppInfo;
import app.task.AppUtils;
import app.vpn.core.VpnManager;
import device.Device;
import device.ShadowTunBuilder;
import testutil.AppTest;

public class ProxyAppActTest extends AppTest {

    private ProxyAppAct openLoaded() {
        ProxyAppAct filter = Robolectric.buildActivity(ProxyAppAct.class).setup().get();
        // The app list fills in the background, so the helper waits up to 15 seconds for the first
        // row.
        assertTrue(Device.runUntil(() -> filter.appAdapter.getCount() > 0, 15000));
        return filter;
    }

    private static void tapRow(ProxyAppAct filter, int position) {
        // getView with a null convertView builds a fresh row, and clicking it runs that row's own
        // listener as a tap would.
        filter.listView.getAdapter().getView(position, null, filter.listView).performClick();
    }

    private static Set<String> saved(Activity activity) {
        // Gives null when nothing has been saved under the key, which the all-off test relies on.
        return AppUtils.getPrefs(activity, "disable_app_list").getStringSet("disable_app_list", null);
    }

    private static void connect() {
        Device.grantVpnConsent();
        VpnManager.instance.connect(null);
        // Connecting may take a while here, so up to 60 seconds are allowed.
        assertTrue(Device.runUntil(VpnManager.instance::isConnected, 60000));
    }

    @Test
    public void theAppsSwitchedOffAreSavedAndLeftOutOfTheTunnel() {
        Device.installApp("com.example.maps", "Maps");
        Device.installApp("com.example.browser", "browser");
        Device.installApp("com.example.camera", "Camera");
        ProxyAppAct filter = openLoaded();
        List<String> names = new ArrayList<>();
        for (AppInfo app : filter.appAdapter.items) {
            names.add(app.name);
        }
        // Names sort without regard to case: lower-case browser comes before Camera and Maps,
        // where plain character order would put it last.
        assertEquals(Arrays.asList("browser", "Camera", "Maps"), names);

        // Rows 0 and 2 are browser and Maps, so those two are switched off and Camera stays in the
        // tunnel.
        tapRow(filter, 0);
        tapRow(filter, 2);
        filter.onBackPressed();
        assertTrue(filter.isFinishing());
        Set<String> off = new HashSet<>(Arrays.asList("com.example.browser", "com.example.maps"));
        assertEquals(off, saved(filter));

        connect();
        // The saved set is exactly what the tunnel builder receives as disallowed applications.
        assertEquals(off, new HashSet<>(ShadowTunBuilder.disallowedApplications));
    }

    @Test
    public void everyAppSwitchedOffKeepsTheScreenWithATip() {
        Device.installApp("com.example.maps", "Maps");
        ProxyAppAct filter = openLoaded();

        // With one app listed, select-all switches it off and leaves no app in the tunnel.
        filter.findViewById(R.id.select_all_layout).performClick();
        filter.onBackPressed();
        assertFalse(filter.isFinishing());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(filter.getString(R.string.tip_none_select), ((TextView) tip.findViewById(R.id.message)).getText().toString());
        // Nothing is saved while the tip is shown.
        assertEquals(null, saved(filter));
    }

    @Test
    public void aSavedAppThatIsNoLongerInstalledCountsForNothing() {
        Device.installApp("com.example.maps", "Maps");
        // Saves one installed package and one that is not installed before the screen opens.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication(), "disable_app_list").edit().putStringSet("disable_app_list",
                new HashSet<>(Arrays.asList("com.example.maps", "com.example.removed"))).commit();
        ProxyAppAct filter = openLoaded();

        filter.onBackPressed();
        // Maps, the only installed app, is already off, so back shows the tip; the missing package
        // does not count as an app left on.
        assertFalse(filter.isFinishing());
        filter.findViewById(R.id.select_all_layout).performClick();
        // Select-all then leaves disabledPackages empty, with the missing package gone too.
        assertTrue(filter.disabledPackages.isEmpty());
    }

    @Test
    public void aChangeWhileConnectedRestartsTheTunnelFromTheMainScreen() {
        Device.installApp("com.example.maps", "Maps");
        Device.installApp("com.example.mail", "Mail");
        connect();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.menu_app_filter).performClick();
        // The filter screen is opened for a result, and that same intent is used to build it.
        ShadowActivity.IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        ProxyAppAct filter = Robolectric.buildActivity(ProxyAppAct.class, request.intent).setup().get();
        assertTrue(Device.runUntil(() -> filter.appAdapter.getCount() == 2, 15000));

        // Row 0 is Mail, which sorts before Maps; it is the package later expected among the
        // disallowed apps.
        tapRow(filter, 0);
        filter.onBackPressed();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(filter.getString(R.string.tip_apply), ((TextView) tip.findViewById(R.id.message)).getText().toString());
        // btn_1 on the apply tip finishes the screen with RESULT_OK.
        tip.findViewById(R.id.btn_1).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        // Handing RESULT_OK back to the main screen starts the reconnect, which the wait below
        // detects by Mail being disallowed on a live connection.
        shadowOf(main.get()).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(Device.runUntil(() -> ShadowTunBuilder.disallowedApplications.contains("com.example.mail")
                && VpnManager.instance.isConnected(), 60000));
    }
}
