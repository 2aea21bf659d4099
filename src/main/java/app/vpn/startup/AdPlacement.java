package app.vpn.startup;

/**
 * Where an ad shows.
 */
public enum AdPlacement {
    /**
     * This is the only placement, so valueOf() rejects any other name.
     */
    SPLASHAD
}
