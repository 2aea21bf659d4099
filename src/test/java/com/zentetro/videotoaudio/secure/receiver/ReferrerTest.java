/*
 * Follows an install referrer from GoogleReferrerReceiver through SignalReceiver to the invite
 * report. invited reads what the API host returns for v2/invite/ and treats any failure as not
 * reported. A referrer without uid is not passed on. A kept one is reported only after
 * VpnManager.register succeeds, and an unregistered device reports nothing.
 */
package com.zentetro.videotoaudio.secure.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.vpn.core.VpnManager;
import device.Device;
import testutil.AppTest;

public class ReferrerTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static boolean invited(String part) {
        try {
            return stubGet("v2/invite/").contains(part);
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void aReferrerWithoutAllThreeKeysIsNotPassedOn() {
        // The referrer has utm_source and source but no uid.
        new GoogleReferrerReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=ads&source=store"));

        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // No broadcast may carry SignalReceiver's class name as its action.
            assertFalse(SignalReceiver.class.getName().equals(sent.getAction()));
        }
    }

    @Test
    public void aKeptReferrerIsReportedOnceTheDeviceRegisters() {
        new GoogleReferrerReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=ads&source=store&uid=4242"));
        // The first broadcast sent is handed to SignalReceiver directly.
        Intent passed = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        new SignalReceiver().onReceive(app, passed);
        Device.run(500);
        // Before registration the uid has not reached the invite record.
        assertFalse(invited("\"uid\":4242"));

        assertTrue(VpnManager.instance.register());
        // After registering, the report holds uid as a number first, then utm_source and source as
        // strings.
        assertTrue(Device.runUntil(() -> invited("{\"uid\":4242,\"utm_source\":\"ads\",\"source\":\"store\"}"), 15000));
    }

    @Test
    public void anUnregisteredDeviceReportsNothing() {
        SignalReceiver.sendSignal(app, "utm_source=ads&source=store&uid=777");
        Device.run(500);

        assertFalse(invited("\"uid\":777"));
    }
}
