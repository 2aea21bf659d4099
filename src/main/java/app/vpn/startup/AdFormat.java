package app.vpn.startup;

/**
 * The ad formats the app shows.
 */
public enum AdFormat {
    /**
     * valueOf() and name() depend on these exact spellings.
     */
    NATIVEAD,
    INTERSTITIALAD
}
