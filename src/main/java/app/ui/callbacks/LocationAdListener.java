/*
 * Ad listener for the location screen that overrides only the failure callback, with an empty
 * body, so a failed ad load changes nothing.
 */
package app.ui.callbacks;

import com.google.android.gms.ads.AdListener;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.LocationAct;

public class LocationAdListener extends AdListener {
    public final LocationAct activity;

    public LocationAdListener(LocationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
