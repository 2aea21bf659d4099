/*
 * compare casts both arguments to ServerInfo, so a list holding any other type throws
 * ClassCastException during sorting.
 */
package app.vpn.sort;

import java.util.Comparator;

import app.task.AppUtils;
import app.vpn.model2.ServerInfo;

/**
 * Orders ServerInfo by scaleByElapsed score, lowest first, with negative scores after positive
 * ones.
 */
public class ServerPingComparator implements Comparator {

    /**
     * Elapsed seconds passed to scaleByElapsed. The no-argument constructor fixes it once, so
     * every comparison in one sort uses the same value.
     */
    public long timestamp;

    public ServerPingComparator() {
        this.timestamp = AppUtils.secondsSinceLastRefresh();
    }

    public ServerPingComparator(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int compare(Object o1, Object o2) {
        ServerInfo server1 = (ServerInfo)o1;
        ServerInfo server2 = (ServerInfo)o2;

        // A server that is not running is scored with load 100 instead of its reported load.
        int l1 = 100;
        int l2 = 100;
        if (server1.running)
            l1 = server1.load;
        if (server2.running)
            l2 = server2.load;

        float i1 = AppUtils.scaleByElapsed(server1.randomPing, l1, timestamp);
        float i2 = AppUtils.scaleByElapsed(server2.randomPing, l2, timestamp);
        // Two negative scores compare equal, so negatives keep no order among themselves. A score
        // of exactly 0 against a negative one falls to the last branch, where 0 > -1 returns 1 and
        // places the zero after the negative.
        if (i1 < 0 && i2 < 0)
            return 0;
        else if (i1 > 0 && i2 < 0)
            return -1;
        else if (i1 < 0 && i2 > 0)
            return 1;
        else
            return i1 > i2 ? 1 : (i1 < i2 ? -1 : 0);
    }
}
