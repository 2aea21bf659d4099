/*
 * A shared, stateless touch listener that calls LocationAct.isEnabled on every event and returns
 * true, consuming the touch.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.LocationAct;

public final class LocationSecondTouchListener  implements View.OnTouchListener{
    public static final LocationSecondTouchListener instance  = new LocationSecondTouchListener();

    @Override
    public final boolean onTouch(View  view, MotionEvent  event) {
        LocationAct.isEnabled();
        return true;
    }
}
