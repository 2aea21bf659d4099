/*
 * A shared, stateless click listener; each click on any attached view calls
 * LocationAct.doNothingElse.
 */
package app.ui.callbacks;

import android.view.View;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.LocationAct;

public final class LocationSecondClickListener  implements  View.OnClickListener{
    public static final LocationSecondClickListener instance  = new LocationSecondClickListener();

    @Override
    public final void onClick(View view) {
        LocationAct.doNothingElse();
    }
}
