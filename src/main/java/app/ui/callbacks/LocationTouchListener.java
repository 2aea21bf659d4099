/*
 * A shared, stateless touch listener that calls LocationAct.isAvailable on every event and returns
 * true, consuming the touch.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.LocationAct;

public final class LocationTouchListener  implements View.OnTouchListener{
    public static final LocationTouchListener instance  = new LocationTouchListener();

    @Override
    public final boolean onTouch(View  view, MotionEvent  event) {
        LocationAct.isAvailable();
        return true;
    }
}
