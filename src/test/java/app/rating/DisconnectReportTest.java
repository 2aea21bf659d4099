/*
 * Opens DisconnectAct for a fixed session (country code DE, an address, an elapsed time and a
 * flag) and checks the report screen and its rating dialog. The report shows the country's display
 * name and the static byte counts in kB. Its traffic line hides when show_net_speed_notification
 * is off. Submitting with a star chosen opens the store page and writes the rated and firstrun
 * flags. An empty submit leaves the dialog open, and Later closes it without writing anything.
 */
package app.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;
import com.sellanor.freeunlimitedvpn.R;
import com.zentetro.videotoaudio.secure.activity.DisconnectAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.ads.MainFragment;
import testutil.AppTest;

public class DisconnectReportTest extends AppTest {

    private DisconnectAct report() {
        // The static first-run flag and byte counts are set before the activity is built, so the
        // report starts from them.
        SplashActivity.firstRun = false;
        // 2048 and 1024 bytes are expected to show as 2.0 kB and 1.0 kB.
        MainFragment.downloadBytes = 2048;
        MainFragment.uploadBytes = 1024;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisconnectAct.class)
                .putExtra("countryname", "DE").putExtra("ipaddress", "127.0.0.5")
                .putExtra("con_time", "00:01:05").putExtra("drawable", R.drawable.flag_de);
        return Robolectric.buildActivity(DisconnectAct.class, intent).setup().get();
    }

    private static String text(DisconnectAct activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theReportShowsTheSession() {
        DisconnectAct activity = report();

        assertEquals(new java.util.Locale("", "DE").getDisplayCountry(), text(activity, R.id.dis_con_name));
        assertEquals("127.0.0.5", text(activity, R.id.dis_con_ip));
        assertEquals("00:01:05", text(activity, R.id.disconnecttime));
        assertEquals("Down: 2.0 kB", text(activity, R.id.dataDL));
        assertEquals("Up: 1.0 kB", text(activity, R.id.dataUL));
    }

    @Test
    public void theTrafficLineFollowsTheSetting() {
        // commit writes the setting synchronously, so it is in place before report() creates the
        // screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("veltazo", 0).edit()
                .putBoolean("show_net_speed_notification", false).commit();

        assertEquals(View.GONE, report().findViewById(R.id.data_dow_upload).getVisibility());
    }

    @Test
    public void submitWithStarsOpensTheStoreAndRecordsTheRating() {
        // Resets the static RatingPrefs instance before the dialog is made, so the dialog does not
        // reuse one from an earlier test.
        RatingPrefs.instance = null;
        DisconnectAct activity = report();
        RateDialog dialog = new RateDialog(activity, false);
        dialog.show();

        // A fourth star is chosen before submit, and the test expects the submit to open the store
        // page for the app's own package.
        dialog.findViewById(R.id.star_4).performClick();
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.getSharedPreferences("my_data", 0).getBoolean("rated", false));
        assertFalse(activity.getSharedPreferences("PREFERENCE", 0).getBoolean("firstrun", true));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterAndAnEmptySubmitRecordNothing() {
        DisconnectAct activity = report();
        RateDialog dialog = new RateDialog(activity, false);
        dialog.show();

        // Submit with no star chosen keeps the dialog open.
        dialog.findViewById(R.id.tv_submit).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_later).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.getSharedPreferences("my_data", 0).contains("rated"));
    }
}
