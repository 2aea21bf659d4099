/*
 * Click handler that forwards each click, together with the clicked view, to the location
 * activity's onReloadClick method.
 */
package app.ui.callbacks;

import android.view.View;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.LocationAct;

public class LocationInitClickListener implements View.OnClickListener {
    public final LocationAct activity;

    public LocationInitClickListener(LocationAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onReloadClick(view);
    }
}
