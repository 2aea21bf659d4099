/*
 * Click handler that closes the location screen by calling finish on the activity it was built
 * with.
 */
package app.ui.callbacks;

import android.view.View;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.LocationAct;

public class LocationBackClickListener implements View.OnClickListener {
    public final LocationAct activity;

    public LocationBackClickListener(LocationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
