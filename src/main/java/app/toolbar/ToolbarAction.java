/*
 * Tab click listener for CustomToolbar that keeps the BaseAct passed to its constructor.
 */
package app.toolbar;

import com.zentetro.videotoaudio.secure.app.base.BaseAct;
import com.zentetro.videotoaudio.secure.view.CustomToolbar;

public class ToolbarAction implements CustomToolbar.OnTabClickListener {

    public final BaseAct activity;


    public ToolbarAction(BaseAct activity){
        this.activity = activity;
    }


}
