/*
 * Shows a five-star rating dialog over a host activity. Tapping a star sets rating to that star's
 * position and redraws all five images, and the Later button closes the dialog. Submitting a
 * rating from 1 to 5 opens this app's Play Store page, stores a rated flag and a firstrun flag,
 * shows a toast and closes the dialog. Submitting with no star chosen only shakes the star row.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;
import com.sellanor.freeunlimitedvpn.R;

import common.util.StringUtils;

public class RateDialog extends Dialog implements View.OnClickListener {
    public static boolean enabled = true;
    public final Activity activity;
    public boolean finishOnLater;
    public TextView laterButton;
    public ViewGroup ratingBar;
    /**
     * 0 means no star is chosen yet; star taps set it from 1 to 5, and submit branches on it, with
     * 0 shaking, 1 to 3 and 4 to 5 differing in order and toast.
     */
    public int rating = 0;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    /**
     * Keeps the five stars in order, because updateStars lights the first rating entries of this
     * array.
     */
    public ImageView[] stars = new ImageView[5];
    public TextView submitButton;

    public RateDialog(Activity activity, boolean finishOnLater) {
        // Uses the platform Holo dialog theme without an action bar, so the layout supplies all of
        // the visible chrome.
        super(activity, android.R.style.Theme_Holo_Dialog_NoActionBar);
        this.activity = activity;
        this.finishOnLater = finishOnLater;
        setContentView(R.layout.dialog_smart_rate);
        this.submitButton = findViewById(R.id.tv_submit);
        this.laterButton = findViewById(R.id.tv_later);
        this.ratingBar = findViewById(R.id.scaleRatingBar);
        this.submitButton.setOnClickListener(this);
        this.laterButton.setOnClickListener(this);
        this.star1 = findViewById(R.id.star_1);
        this.star2 = findViewById(R.id.star_2);
        this.star3 = findViewById(R.id.star_3);
        this.star4 = findViewById(R.id.star_4);
        this.star5 = findViewById(R.id.star_5);
        this.star1.setOnClickListener(this);
        this.star2.setOnClickListener(this);
        this.star3.setOnClickListener(this);
        this.star4.setOnClickListener(this);
        this.star5.setOnClickListener(this);
        // The array order must match star_1 to star_5, because each tap's rating is used as a
        // prefix length in updateStars.
        this.stars[0] = this.star1;
        this.stars[1] = this.star2;
        this.stars[2] = this.star3;
        this.stars[3] = this.star4;
        this.stars[4] = this.star5;
        // The transparent background lets the layout's own shape show.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Walks all five stars, giving ic_star to indices below rating and ic_star_blur to the rest;
     * rating 3 lights indices 0 to 2 and dims 3 and 4, and rating 0 dims all of them.
     */
    public final void updateStars() {
        int i = 0;
        while (true) {
            if (i < this.stars.length) {
                if (i < this.rating) {
                    this.stars[i].setImageResource(R.drawable.ic_star);
                } else {
                    this.stars[i].setImageResource(R.drawable.ic_star_blur);
                }
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every clickable view in the dialog routes here; the star cases only set the rating and
        // redraw, and nothing else changes.
        switch (view.getId()) {
            case R.id.star_1:
                this.rating = 1;
                updateStars();
                return;
            case R.id.star_2:
                this.rating = 2;
                updateStars();
                return;
            case R.id.star_3:
                this.rating = 3;
                updateStars();
                return;
            case R.id.star_4:
                this.rating = 4;
                updateStars();
                return;
            case R.id.star_5:
                this.rating = 5;
                updateStars();
                return;
            // "Later" stores nothing. It closes the dialog, and also finishes the host activity when
            // finishOnLater is set.
            case R.id.tv_later:
                if (this.finishOnLater) {
                    dismiss();
                    this.activity.finish();
                    if (SplashActivity.firstRun) {
                        return;
                    }
                    return;
                }
                dismiss();
                if (SplashActivity.firstRun) {
                    return;
                }
                return;
            case R.id.tv_submit:
                // For 4 or 5 stars the store page opens first, then both flags are written, the
                // thank-you toast shows, and the dialog closes last.
                if (this.rating >= 4) {
                    // The URL is the Play Store details address followed by the running app's
                    // package name.
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.newBuilder("https://play.google.com/store/apps/details?id=").append(this.activity.getPackageName()).toString())));
                    // RatingPrefs is created on the first submit and reused afterwards; both
                    // submit branches repeat this check.
                    if (RatingPrefs.instance == null) {
                        RatingPrefs.instance = new RatingPrefs(this.activity);
                    }
                    RatingPrefs prefs = RatingPrefs.instance;
                    // commit writes synchronously, so the rated flag is on disk before the toast
                    // and the dismiss.
                    prefs.editor.putBoolean("rated", true);
                    prefs.editor.commit();
                    // A second private file, PREFERENCE, gets firstrun set to false, separate from
                    // the rated flag kept in my_data.
                    this.activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
                    Toast.makeText(this.activity, "Thank You For Good Rating!", Toast.LENGTH_SHORT).show();
                    dismiss();
                    return;
                } else if (this.rating > 0) {
                    dismiss();
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.newBuilder("https://play.google.com/store/apps/details?id=").append(this.activity.getPackageName()).toString())));
                    if (RatingPrefs.instance == null) {
                        RatingPrefs.instance = new RatingPrefs(this.activity);
                    }
                    RatingPrefs prefs = RatingPrefs.instance;
                    prefs.editor.putBoolean("rated", true);
                    prefs.editor.commit();
                    this.activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
                    Toast.makeText(this.activity, "Thank You!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // With no star chosen the dialog stays open, nothing is stored, and the rating
                    // bar plays the shake animation.
                    this.ratingBar.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.shake));
                    return;
                }
            default:
                return;
        }
    }
}
