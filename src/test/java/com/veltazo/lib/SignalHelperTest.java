/*
 * Checks testPing with one address that listens on a local port and one that is expected not to
 * answer within 300 ms. The answering address gets a delay of at least 1 and the other is set to
 * -1.
 */
package com.veltazo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import app.model.PingResult;
import testutil.AppTest;

public class SignalHelperTest extends AppTest {

    @Test
    public void pingMeasuresAnsweringAddressesAndMarksTheOthers() throws Exception {
        // Port 0 lets the system choose a free port, which is then passed as the port to probe.
        try (ServerSocket open = new ServerSocket(0)) {
            List<PingResult> results = Arrays.asList(new PingResult("127.0.0.1", "a"), new PingResult("10.255.255.1", "b"));
            SignalHelper.getInstance().testPing(results, new int[]{open.getLocalPort()}, 300);

            assertTrue(results.get(0).pingDelay >= 1);
            assertEquals(-1, results.get(1).pingDelay);
        }
    }
}
