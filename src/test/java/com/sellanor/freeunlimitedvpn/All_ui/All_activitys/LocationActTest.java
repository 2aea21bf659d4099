/*
 * Checks the location screen's two lookups, whose URLs come from the vpn.geoip.url and vpn.ip.url
 * system properties. With the API pointed at a dead port, the geo-IP record fills the address,
 * country, city and coordinates; with the geo-IP service dead, the API record is shown. A local
 * HTTP server answers 200 with a body whose status field is 500, which must leave the screen
 * empty. The property values read when the test object is made are put back after each test.
 */
package com.sellanor.freeunlimitedvpn.All_ui.All_activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.VolleySingleton;
import device.Device;
import testutil.AppTest;

public class LocationActTest extends AppTest {
    private final String geoIp = System.getProperty("vpn.geoip.url");
    private final String api = System.getProperty("vpn.ip.url");

    @After
    public void restoreUrls() {
        System.setProperty("vpn.geoip.url", geoIp);
        System.setProperty("vpn.ip.url", api);
    }

    private static LocationAct shown() {
        LocationAct location = Robolectric.buildActivity(LocationAct.class).setup().get();
        // Waits up to ten seconds for the country text to fill; the wait's result is not checked,
        // so a screen that never fills fails at the assertions instead.
        Device.runUntil(() -> location.countryText.getText().length() > 0, 10000);
        return location;
    }

    @Test
    public void theGeoIpRecordIsShown() {
        System.setProperty("vpn.ip.url", "http://127.0.0.1:9/app/ip/get");
        LocationAct location = shown();

        assertEquals("127.0.0.1", location.ipText.getText().toString());
        assertEquals("Netherlands", location.countryText.getText().toString());
        assertEquals("Amsterdam", location.cityText.getText().toString());
        // Coordinates show as latitude then longitude, joined by a comma and a space.
        assertEquals("52.3676, 4.9041", location.coordinatesText.getText().toString());
    }

    @Test
    public void theApiRecordIsShownWhenTheGeoIpServiceFails() {
        System.setProperty("vpn.geoip.url", "http://127.0.0.1:9/geoip");
        LocationAct location = shown();

        assertEquals("Loopback Networks", location.ispText.getText().toString());
    }

    @Test
    public void anApiAnswerOtherThan200LeavesTheScreenEmpty() throws Exception {
        HttpServer api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The HTTP status is 200 while the JSON status field is 500, so only the field can make
        // the screen reject the record.
        api.createContext("/", exchange -> {
            byte[] body = "{\"status\":500,\"data\":{\"ip\":\"1.2.3.4\",\"country\":\"Nowhere\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        api.start();
        try {
            System.setProperty("vpn.geoip.url", "http://127.0.0.1:9/geoip");
            System.setProperty("vpn.ip.url", "http://127.0.0.1:" + api.getAddress().getPort() + "/app/ip/get");
            AtomicInteger answered = new AtomicInteger();
            // Counts finished Volley requests, so the test can wait for both lookups to be
            // answered rather than for text that never comes.
            VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue()
                    .addRequestFinishedListener(request -> answered.incrementAndGet());
            LocationAct location = Robolectric.buildActivity(LocationAct.class).setup().get();
            // Both lookups, the geo-IP one that fails and the API one, have been answered.
            assertTrue(Device.runUntil(() -> answered.get() == 2, 10000));

            assertTrue(location.ipText.getText().length() == 0 && location.countryText.getText().length() == 0);
        } finally {
            // Stopped at once in finally, so the port is freed even when an assertion fails.
            api.stop(0);
        }
    }
}
