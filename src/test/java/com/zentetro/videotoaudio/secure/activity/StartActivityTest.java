package com.zentetro.videotoaudio.secure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.ExitScreen;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.MainActivity;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.MoreAppAct;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;
import com.sellanor.freeunlimitedvpn.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.vpn.main.api.AppListResponse;
import device.Device;
import testutil.AppTest;

public class StartActivityTest extends AppTest {

    /**
     * Each call takes the next started intent off the queue, so checks must follow the order of
     * the clicks.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeButtonsOpenTheirScreensAndPages() {
        AppListResponse.AppInfo app = new AppListResponse.AppInfo();
        app.appName = "Photo Notes";
        app.packageName = "com.example.photonotes";
        // Added before home is built, so the strip has exactly this row at position 0.
        SplashActivity.appList.add(app);
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        Device.run(300);

        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_adplaceholder).getVisibility());
        home.findViewById(R.id.startbutton).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.more_app).performClick();
        assertEquals(MoreAppAct.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), next().getDataString());
        home.findViewById(R.id.share_app).performClick();
        // The share goes through a chooser, and the share intent itself is its EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + home.getPackageName()));
        RecyclerView strip = home.findViewById(R.id.recycler_view);
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relativeLayout).performClick();
        assertEquals("market://details?id=com.example.photonotes", next().getDataString());
    }

    @Test
    public void backOpensTheExitScreenOnlineAndTheDialogOffline() {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The network counts as up by default, so back opens the exit screen.
        home.onBackPressed();
        assertEquals(ExitScreen.class.getName(), next().getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, back shows the dialog instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        home.exitDialog.findViewById(R.id.btn_no).performClick();
        assertFalse(home.exitDialog.isShowing());
        // No only closes the dialog; home stays open.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The same dialog is shown again, and yes ends home.
        home.exitDialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineHomeShowsTheImageInsteadOfTheAd() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before home is built, so it starts offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        Device.run(300);

        assertEquals(View.VISIBLE, home.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.relOut).getVisibility());
        // Being offline at start shows no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anAppOpenAdThatFailsToShowIsReplaced() {
        // Building home makes AppOpenManager.instance available again, after AppTest cleared it.
        Robolectric.buildActivity(StartActivity.class).setup();
        // An ad that reports failure as soon as it is asked to show.
        AppOpenAd expired = new AppOpenAd() {
            @Override
            public void show(Activity activity, FullScreenContentCallback callback) {
                callback.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has expired."));
            }
        };
        AppOpenManager.appOpenAd = expired;

        // A pause and then a start is what makes the manager try to show its ad.
        AppOpenManager.instance.onPause();
        AppOpenManager.instance.onStart();
        Device.run(300);
        assertNotNull(AppOpenManager.appOpenAd);
        // The failed ad has been replaced by a fresh one, not merely cleared.
        assertNotSame(expired, AppOpenManager.appOpenAd);
    }
}
