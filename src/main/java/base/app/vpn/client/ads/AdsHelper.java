package base.app.vpn.client.ads;

import app.ads.MainFragment;
import base.app.vpn.client.session.SignalImpl;

/**
 * Holds the connect panel's click target.
 */
public class AdsHelper {

    /**
     * Hands the panel's clicks to the main screen.
     */
    public static class Listener implements SignalImpl {
        /**
         * SignalImpl declares nothing, so this type only carries the main screen.
         */
        public final MainFragment outer;

        public Listener(MainFragment outer) {
            this.outer = outer;
        }
    }
}
