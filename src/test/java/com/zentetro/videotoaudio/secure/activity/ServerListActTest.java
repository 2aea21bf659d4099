/*
 * Checks the server list screen in four cases: loading when no config is set, choosing a row,
 * refreshing without a network, and a refresh asked for while a fetch runs. open waits for any
 * fetch the screen started to end, so each test begins from a settled list. operations counts the
 * application's broadcasts whose operation extra equals a given code, so a test can count these
 * events without reaching into how they are handled.
 */
package com.zentetro.videotoaudio.secure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.sellanor.freeunlimitedvpn.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.secure.vpn.core.data.task.ServerFetchThread;
import app.vpn.core.VpnManager;
import app.vpn.model2.ServerInfo;
import device.Device;
import testutil.AppTest;

public class ServerListActTest extends AppTest {

    private ServerListAct open() {
        ServerListAct list = Robolectric.buildActivity(ServerListAct.class).setup().get();
        Device.run(300);
        // The result of this wait is not checked; a test that needs the fetch to have ended waits
        // again itself.
        Device.runUntil(() -> !ServerFetchThread.isRunning, 10000);
        return list;
    }

    private static ListView rows(ServerListAct activity) {
        // The list lives in the currentServerList fragment's view, not in the activity's own
        // layout.
        return activity.currentServerList.getView().findViewById(R.id.server_list);
    }

    private static int operations(int code) {
        int count = 0;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // An intent without the extra reads as -1 and is not counted.
            count += intent.getIntExtra("operation", -1) == code ? 1 : 0;
        }
        return count;
    }

    @Test
    public void openingWithNoServersLoadsThemAfterTheFirstLayout() {
        // With the config cleared the screen has no servers and must fetch them; six rows are
        // expected once that fetch ends.
        VpnManager.instance.setConfig(null);
        ServerListAct activity = open();

        assertTrue(Device.runUntil(() -> !ServerFetchThread.isRunning && rows(activity).getAdapter().getCount() == 6, 10000));
        Device.run(300);
        assertEquals(View.VISIBLE, rows(activity).getVisibility());
        // The illegal-user layout stays hidden once servers are listed.
        assertEquals(View.GONE, activity.currentServerList.illegalUserLayout.getVisibility());
    }

    @Test
    public void aRowPicksTheBestServerOfItsKindForTheMainScreen() {
        ServerListAct activity = open();
        ListView list = rows(activity);
        ServerInfo row = (ServerInfo) list.getAdapter().getItem(1);

        // Clicking row 1 should finish the screen, send one broadcast with operation 107, set the
        // mode to 1, and select a server with the same country and area as the row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Device.run(100);
        assertTrue(activity.isFinishing());
        assertEquals(1, operations(107));
        assertEquals(1, VpnManager.instance.mode);
        assertEquals(row.country, VpnManager.instance.getServer().country);
        assertEquals(row.area, VpnManager.instance.getServer().area);
    }

    @Test
    public void withoutNetworkARefreshOnlySaysSo() {
        ServerListAct activity = open();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the networks and the active network info makes the device look offline.
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        activity.onRefresh();
        assertEquals(activity.getString(R.string.tip_no_network_desc), ShadowToast.getTextOfLatestToast());
        // Offline, a refresh only shows the toast and starts no fetch.
        assertFalse(ServerFetchThread.isRunning);
    }

    @Test
    public void aRefreshAskedForDuringAFetchRunsAfterIt() {
        ServerListAct activity = open();
        int before = operations(105);

        // The second call comes while the first fetch runs; it is run afterwards rather than
        // dropped, so the count grows by two.
        activity.onRefresh();
        activity.onRefresh();
        assertTrue(Device.runUntil(() -> !ServerFetchThread.isRunning, 10000));
        assertEquals(before + 2, operations(105));
    }
}
