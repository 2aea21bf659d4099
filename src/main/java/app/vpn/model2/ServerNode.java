/*
 * Wrapper around one ServerInfo, the element type ServerRankComparator sorts by reading its info
 * field.
 */
package app.vpn.model2;

public class ServerNode {
    public ServerInfo info;
}
