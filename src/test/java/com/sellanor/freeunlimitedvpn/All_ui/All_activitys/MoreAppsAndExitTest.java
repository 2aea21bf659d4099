/*
 * Drives the more-apps screen and the exit screen under Robolectric and checks what each shows and
 * where each tap leads. The first test adds one entry to the static SplashActivity.appList before
 * building MoreAppAct, so the screen lists that entry. The second builds the screen with the empty
 * list AppTest leaves. Device.run lets posted work finish before views are read.
 */
package com.sellanor.freeunlimitedvpn.All_ui.All_activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellanor.freeunlimitedvpn.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.vpn.main.api.AppListResponse;
import device.Device;
import testutil.AppTest;

public class MoreAppsAndExitTest extends AppTest {

    @Test
    public void moreAppsListsTheAppsAndInstallOpensTheStorePage() {
        AppListResponse.AppInfo app = new AppListResponse.AppInfo();
        app.appName = "Daily Steps";
        app.packageName = "com.example.dailysteps";
        // Added before the activity is built, so the screen finds it when it fills its list.
        SplashActivity.appList.add(app);
        MoreAppAct more = Robolectric.buildActivity(MoreAppAct.class).setup().get();
        Device.run(300);

        RecyclerView list = more.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, which is why the
        // wait above comes first.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Daily Steps", ((TextView) row.findViewById(R.id.rv_textView)).getText().toString());
        row.findViewById(R.id.btn_ins).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.dailysteps", store.getDataString());
        assertEquals(View.VISIBLE, more.adViewContainer.getVisibility());
        // The toolbar's left icon finishes the screen.
        more.findViewById(R.id.tb_left_icon).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void moreAppsWithoutAppsShowsTheEmptyView() {
        MoreAppAct more = Robolectric.buildActivity(MoreAppAct.class).setup().get();

        // With no entries, the empty layout shows and the list is hidden.
        assertEquals(View.VISIBLE, more.findViewById(R.id.relOut).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void exitScreenStayGoesBack() {
        ExitScreen exit = Robolectric.buildActivity(ExitScreen.class).setup().get();
        Device.run(300);

        // After the wait the ads text layout is expected gone, and the stay button finishes the
        // screen.
        assertEquals(View.GONE, exit.adsTextLayout.getVisibility());
        exit.findViewById(R.id.btn_stay).performClick();
        assertTrue(exit.isFinishing());
    }
}
