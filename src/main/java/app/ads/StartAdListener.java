/*
 * Ad listener tied to a StartActivity that overrides only the load-failure callback, with an empty
 * body, so a failed load takes no action.
 */
package app.ads;

import com.zentetro.videotoaudio.secure.activity.StartActivity;
import com.google.android.gms.ads.AdListener;

public class StartAdListener extends AdListener {
    public final StartActivity activity;

    public StartAdListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
