/*
 * Before any test runs, starts a StubServer on a system-chosen port serving files from
 * stubs/server/data. It points the API host, more-apps, geo-IP, IP and remote-config settings at
 * it through system properties, and stops it when the run ends.
 */
package testutil;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.nio.file.Paths;

import stub.StubServer;

/**
 * Starts the stand-in server before any test, and points the app's settings at it, unless a
 * run already gives them.
 */
public class StubServerListener extends RunListener {
    /**
     * Stays null when the run already set vpn.api.host and no server was started.
     */
    public static StubServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        // A run that sets vpn.api.host keeps all five of its own settings and starts no server.
        if (System.getProperty("vpn.api.host") != null) {
            return;
        }
        server = new StubServer(Paths.get("stubs/server/data"), 0);
        String base = server.baseUrl();
        System.setProperty("vpn.api.host", base);
        System.setProperty("vpn.moreapps.url", base);
        System.setProperty("vpn.geoip.url", base + "geoip");
        System.setProperty("vpn.ip.url", base + "app/ip/get");
        System.setProperty("firebase.remoteconfig.url", base + "remote_config.json");
    }

    @Override
    public void testRunFinished(org.junit.runner.Result result) {
        // The null check covers runs that supplied their own host.
        if (server != null) {
            server.stop();
        }
    }
}
