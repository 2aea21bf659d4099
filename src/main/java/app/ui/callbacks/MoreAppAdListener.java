/*
 * Ad listener for the more-apps screen that overrides only the failure callback, with an empty
 * body, so a failed ad load changes nothing.
 */
package app.ui.callbacks;

import com.google.android.gms.ads.AdListener;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.MoreAppAct;

public class MoreAppAdListener extends AdListener {
    public final MoreAppAct activity;

    public MoreAppAdListener(MoreAppAct activity) {

        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Nothing is done when an ad request fails.
    }
}
