package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zentetro.videotoaudio.secure.activity.StartActivity;

/**
 * Rate on the start screen's exit dialog: opens the app's store page and closes the dialog.
 */
public class RateClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public RateClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        // The dialog closes only after the store page has been started.
        activity.exitDialog.dismiss();
    }
}
