/*
 * Click handler for the exit dialog's cancel action: it dismisses the dialog and sets the shared
 * AdConfig.debugMode flag to false, leaving the activity running.
 */
package app.ui.callbacks;

import android.view.View;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.MainActivity;

import app.config.AdConfig;

public class MainCancelListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        AdConfig.debugMode = false;
    }
}
