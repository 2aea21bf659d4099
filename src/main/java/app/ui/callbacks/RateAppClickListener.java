/*
 * Opens the Play Store details page for this app, built from the activity's own package name, then
 * dismisses the exit dialog.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.MainActivity;

public class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        // If no app can handle the view intent, startActivity throws first and the dialog stays
        // open.
        activity.exitDialog.dismiss();
    }
}
