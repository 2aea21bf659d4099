/*
 * Wraps an editor for the private my_data preferences; RateDialog fills the static instance on
 * first use and writes through it.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

public class RatingPrefs {
    public static RatingPrefs instance;
    public SharedPreferences.Editor editor;

    public RatingPrefs(Context context) {
        this.editor = context.getSharedPreferences("my_data", Context.MODE_PRIVATE).edit();
    }
}
