/*
 * States a VPN connection can be set to, such as ERROR when starting fails.
 */
package app.vpn.core;

public enum ConnectState {

    IDLE,

    CONNECTING,

    CONNECTED,

    ERROR,

    FAIL,

    DISCONNECT,

    NET_ERROR
}
