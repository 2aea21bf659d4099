/*
 * Cancel handler for the StartActivity's exit dialog: it closes the dialog and clears
 * AdConfig.debugMode, and it leaves the activity running.
 */
package app.ads;

import android.view.View;

import com.zentetro.videotoaudio.secure.activity.StartActivity;
import app.config.AdConfig;

public class StartCancelClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public StartCancelClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.exitDialog.dismiss();
        AdConfig.debugMode = false;
    }
}
