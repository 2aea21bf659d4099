/*
 * Click listener tied to a toolbar that reads the toolbar's tab listener when a press arrives. A
 * press changes nothing, though it throws ClassCastException when that listener is not a
 * ToolbarAction.
 */
package app.ui.toolbar;

import android.view.View;

import app.toolbar.ToolbarAction;

import com.zentetro.videotoaudio.secure.view.CustomToolbar;

public class ToolbarNoopListener implements View.OnClickListener {
    public final CustomToolbar toolbar;

    public ToolbarNoopListener(CustomToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        CustomToolbar.OnTabClickListener listener = toolbar.onTabClickListener;
        if (listener != null) {
            // The listener is only cast; no action is taken for this button
            ToolbarAction action = (ToolbarAction)listener;

        }
    }
}
