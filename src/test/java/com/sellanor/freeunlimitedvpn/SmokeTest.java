package com.sellanor.freeunlimitedvpn;

import static org.junit.Assert.assertNotNull;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splashStarts() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(a.logoView);
    }
}
