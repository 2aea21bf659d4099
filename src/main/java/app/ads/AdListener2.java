package app.ads;

import app.vpn.startup.AdFormat;
import app.vpn.startup.AdPlacement;

/**
 * Hears AdManager's ad state: what is loading or shown, where and in which format.
 */
public interface AdListener2 {

    /**
     * NONE is the only state so far.
     */
    enum AdLoadState {
        NONE
    }

    void onStateChanged(AdLoadState state, AdPlacement placement, AdFormat format);
}
