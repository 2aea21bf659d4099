package app.vpn.main.config;

/**
 * Settings read when the splash screen is made.
 */
public final class StartupConfig {
    /** The more-apps API, read through the "vpn.moreapps.url" setting. */
    public static String baseUrl;

    /**
     * baseUrl stays null until this runs. The default applies only when the property is unset.
     */
    public static void init() {
        baseUrl = System.getProperty("vpn.moreapps.url", "http://203.0.113.10/");
    }
}
