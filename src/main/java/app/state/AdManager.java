/*
 * Broadcasts the current ad load state, placement and format to registered AdListener2 observers.
 * Each method is synchronized on the class, and each update reaches every listener in registration
 * order.
 */
package app.state;

import app.ads.AdListener2;
import app.vpn.startup.AdFormat;
import app.vpn.startup.AdPlacement;

import java.util.Iterator;
import java.util.Vector;

public class AdManager {
    public static AdPlacement adPlacement = AdPlacement.SPLASHAD;
    public static Vector<AdListener2> listeners = new Vector<>();
    public static AdListener2.AdLoadState adState = AdListener2.AdLoadState.NONE;
    public static AdFormat adFormat = AdFormat.NATIVEAD;

    public static synchronized void addListener(AdListener2 listener) {
        // Duplicates are ignored; a new listener gets the current state at once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.onStateChanged(adState, adPlacement, adFormat);
        }
    }

    public static synchronized void removeListener(AdListener2 listener) {
        // Resets and notifies before removal, so the departing listener also receives the reset.
        updateAdState(AdListener2.AdLoadState.NONE, AdPlacement.SPLASHAD, AdFormat.INTERSTITIALAD);
        listeners.remove(listener);
    }

    public static synchronized void updateAdState(AdListener2.AdLoadState state, AdPlacement placement, AdFormat format) {
        adState = state;
        adPlacement = placement;
        adFormat = format;
        Iterator<AdListener2> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onStateChanged(state, placement, format);
        }
    }
}
