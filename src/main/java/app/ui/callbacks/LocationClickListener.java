/*
 * A shared, stateless click listener that calls LocationAct.doNothing on every click, whichever
 * view was clicked.
 */
package app.ui.callbacks;

import android.view.View;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.LocationAct;

public final class LocationClickListener  implements View.OnClickListener{
    public static final LocationClickListener instance  = new LocationClickListener();

    @Override
    public final void onClick(View view) {
        LocationAct.doNothing();
    }
}
