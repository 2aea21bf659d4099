/*
 * Ranks ServerNode entries by the same elapsed-scaled score as ServerPingComparator, lowest
 * positive score first. Among pairs that tie or are both negative, a server whose country is "us"
 * comes first, ignoring case. Each call unwraps both nodes' info, builds each score from
 * randomPing, an effective load and the fixed timestamp, and then uses country only to break those
 * ties.
 */
package app.vpn.sort;

import java.util.Comparator;

import app.task.AppUtils;
import app.vpn.model2.ServerInfo;
import app.vpn.model2.ServerNode;

public final class ServerRankComparator implements Comparator {

    public long timestamp;

    public ServerRankComparator() {
        this.timestamp = AppUtils.secondsSinceLastRefresh();
    }

    @Override
    public int compare(Object object1, Object object2) {
        ServerNode node1 = (ServerNode) object1;
        ServerNode node2 = (ServerNode) object2;
        ServerInfo info1 = node1.info;
        ServerInfo info2 = node2.info;

        // A server that is not running is scored with load 100, the same rule as
        // ServerPingComparator.
        int l1 = 100;
        int l2 = 100;
        if (info1.running)
            l1 = node1.info.load;
        if (info2.running)
            l2 = node2.info.load;

        float ping1 = AppUtils.scaleByElapsed(node1.info.randomPing, l1, timestamp);
        float ping2 = AppUtils.scaleByElapsed(node2.info.randomPing, l2, timestamp);
        // 1.如果ping都为负数,比较国家,排序为美国，其他国家，
        if (!(ping1 >= 0) && !(ping2 >= 0)) {
            // Both infos need a non-null country here, since info1's country is dereferenced and
            // compared case-insensitively against info2's and against "us".
            if (info1.country.equalsIgnoreCase(info2.country))
                return 0;
            else if (info1.country.equalsIgnoreCase("us"))
                return -1;
            else if (info2.country.equalsIgnoreCase("us"))
                return 1;
            else
                return 0;
        // 2.如果都为正数,ping小的放在前面
        } else if (ping1 < 0 && ping2 > 0) {
            return 1;
        } else if (ping1 > 0 && ping2 < 0) {
            return -1;
        } else if (ping1 < ping2) {
            return -1;
        // 2.1 如果ping相等比较国家 美国，其他
        } else if (ping1 == ping2) {
            if (info1.country.equalsIgnoreCase(info2.country))
                return 0;
            else if (info1.country.equalsIgnoreCase("us"))
                return -1;
            else if (info2.country.equalsIgnoreCase("us"))
                return 1;
            else
                return 0;
        }

        // Reached when ping1 > ping2, and also when one score is 0 and the other negative. For
        // example, 0 against -1 returns 1, which puts the zero after the negative one.
        return 1;
    }

}
