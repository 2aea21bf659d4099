/*
 * Checks the server list's grouping and order. groupAndSortServers keeps one server for each
 * country and area, the best by ping and load, and puts servers without a ping last. PingResult
 * ranks two unmeasured pings as equal.
 */
package app.task;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.PingResult;
import app.vpn.model2.ServerInfo;
import testutil.AppTest;

public class ServerOrderTest extends AppTest {

    @Test
    public void rowsAreTheBestOfEachCountryAndAreaByPingAndLoad() {
        List<ServerInfo> servers = Arrays.asList(
                server("US", "New York", "ny-slow", 50, 10, true),
                server("US", "New York", "ny-fast", 20, 10, true),
                server("US", "Dallas", "dallas", 40, 10, true),
                server("DE", "", "de-down", 10, 0, false),
                server("DE", "", "de-up", 30, 10, true),
                server("JP", "", "jp-silent", -1, 10, true));

        // By the same scoring ny-fast gives 1.21*20 = 24.2 and dallas 1.21*40 = 48.4, which places
        // them around de-up's 36.3; ny-slow's 60.5 loses its New York row to ny-fast.
        List<String> order = new ArrayList<>();
        for (ServerInfo server : AppUtils.groupAndSortServers(servers, 0, false)) {
            order.add(server.ip);
        }
        // A server that is not running counts as full: de-down scores (1+1)^2*10 = 40 against
        // de-up's (1.1)^2*30 = 36.3. A server with no ping comes last.
        assertEquals(Arrays.asList("ny-fast", "de-up", "dallas", "jp-silent"), order);
    }

    @Test
    public void twoUnmeasuredPingsAreEqual() {
        // Both results have no ping, and compareTo ranks them equal whatever their addresses.
        assertEquals(0, new PingResult("127.0.0.2", "k").compareTo(new PingResult("127.0.0.3", "k")));
    }
}
