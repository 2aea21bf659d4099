package app.vpn;

/**
 * Facts of this build that the app's parts share.
 */
public final class BuildInfo {
    /**
     * One tag shared by the app's log lines.
     */
    public static final String logTag = "SecureVpn";
}
