/*
 * Click handler for confirming exit: it dismisses the dialog, sets AdConfig.debugMode to true,
 * then finishes the main activity.
 */
package app.ui.callbacks;

import android.view.View;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.MainActivity;

import app.config.AdConfig;

public class MainExitConfirmListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        // The flag is set before finish, so it already holds true while the activity is closing.
        AdConfig.debugMode = true;
        activity.finish();
    }
}
