/*
 * Confirm handler for the StartActivity's exit dialog: it closes the dialog, sets
 * AdConfig.debugMode and then finishes the activity.
 */
package app.ads;

import android.view.View;

import com.zentetro.videotoaudio.secure.activity.StartActivity;
import app.config.AdConfig;

public class StartExitClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public StartExitClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.exitDialog.dismiss();
        // The flag is set before finish, so it is already true while the activity shuts down.
        AdConfig.debugMode = true;
        this.activity.finish();
    }
}
