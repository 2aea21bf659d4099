/*
 * Follows the splash screen from launch to the home screen. It must not move on in the first three
 * seconds, and it waits until the app list holds three entries and isChecked is set. After a
 * further delay it must have started StartActivity and be finishing. The static values checked at
 * the end are those the splash set while loading.
 */
package com.sellanor.freeunlimitedvpn.All_ui.All_activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zentetro.videotoaudio.secure.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.config.AdConfig;
import app.vpn.main.api.AppListResponse;
import device.Device;
import testutil.AppTest;

public class SplashActivityTest extends AppTest {

    @Test
    public void splashLoadsConfigAndAppsThenOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Device.run(3000);
        // Three seconds alone start no activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The app list and the remote config come in on their own threads, in real time.
        assertTrue(Device.runUntil(() -> SplashActivity.appList.size() == 3 && splash.isChecked, 10000));

        // The home screen is started only after this further wait.
        Device.run(2500);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        List<String> apps = new ArrayList<>();
        for (AppListResponse.AppInfo app : SplashActivity.appList) {
            apps.add(app.packageName);
        }
        // Sorting makes the comparison independent of the order in which the entries arrived.
        apps.sort(null);
        assertEquals("[com.example.dailysteps, com.example.photonotes, com.example.quickscan]", apps.toString());
        // These statics are read after the splash has finished, so they hold what loading left in
        // them.
        assertEquals(2, SplashActivity.maxRetries);
        assertEquals("stand-in/native", AdConfig.nativeAdPath);
    }
}
