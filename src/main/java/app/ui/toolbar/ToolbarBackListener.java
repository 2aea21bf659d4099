/*
 * Click listener that sends a toolbar button press to the back action of the activity held by the
 * toolbar's tab listener. It does nothing when no tab listener is set, and the cast throws if that
 * listener is not a ToolbarAction.
 */
package app.ui.toolbar;

import android.view.View;

import app.toolbar.ToolbarAction;

import com.zentetro.videotoaudio.secure.view.CustomToolbar;

public class ToolbarBackListener implements View.OnClickListener {
    public final CustomToolbar toolbar;

    public ToolbarBackListener(CustomToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        CustomToolbar.OnTabClickListener listener = toolbar.onTabClickListener;
        if (listener != null) {
            ToolbarAction action = (ToolbarAction)listener;
            action.activity.onBackPressed();
        }
    }
}
