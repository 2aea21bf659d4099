package app.ui.callbacks;

import com.google.android.gms.ads.AdListener;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.ExitScreen;

/**
 * Ad listener for the exit screen. A failed load leaves the screen unchanged.
 */
public class ExitAdListener extends AdListener {
    public final ExitScreen screen;

    public ExitAdListener(ExitScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Nothing is done when an ad request fails.
    }
}
