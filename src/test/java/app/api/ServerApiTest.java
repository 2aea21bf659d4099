/*
 * Checks how ServerApi chooses among its API hosts. A call that finds the current host dead moves
 * on and ends on the default host, and a call with only dead hosts returns null. Probing puts an
 * answering host ahead of a failing one and records the failure on the latter. The last test
 * checks that HttpClient.readStream passes on an IOException raised partway through a stream.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;

import app.http.HttpClient;
import testutil.AppTest;

public class ServerApiTest extends AppTest {
    /**
     * Port 9 on loopback serves as a host that does not answer.
     */
    private static final String DEAD = "http://127.0.0.1:9/";
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aHostThatDoesNotAnswerIsPassedForTheNext() {
        ServerApi.addHost(DEAD, -1, null);
        // Making the dead host current forces call to pass over it before it reaches the default
        // host.
        ServerApi.currentIndex = ServerApi.hosts.indexOf(ServerApi.findHost(DEAD));

        assertNotNull(ServerApi.call(app, ServerApi.RequestType.Servers, null).optJSONArray("server"));
        assertEquals(ServerApi.defaultHost, ServerApi.currentHost());
    }

    @Test
    public void noAnswerFromAnyHostIsNull() {
        synchronized (ServerApi.class) {
            // Clearing the list under ServerApi's lock leaves the dead host as the only one.
            ServerApi.hosts.clear();
        }
        ServerApi.addHost(DEAD, -1, null);

        assertNull(ServerApi.call(app, ServerApi.RequestType.Servers, null));
    }

    @Test
    public void probingPutsTheAnsweringHostsFirst() {
        ServerApi.addHost(DEAD, -1, null);
        new ServerApi.PingTask(DEAD).run();
        new ServerApi.PingTask(ServerApi.defaultHost).run();

        assertEquals(ServerApi.defaultHost, ServerApi.hosts.get(0).host);
        assertNotNull(ServerApi.findHost(DEAD).error);
    }

    @Test
    public void aReadThatFailsMidStreamFailsTheReply() {
        InputStream reset = new InputStream() {
            boolean failed;

            @Override
            public int read() throws IOException {
                if (failed) {
                    return -1;
                }
                // The stream fails on its first read and reports the end after that, so a reader
                // that swallowed the error would return an empty result instead of throwing.
                failed = true;
                throw new IOException("Connection reset");
            }
        };

        assertThrows(IOException.class, () -> HttpClient.getInstance().readStream(reset));
    }
}
