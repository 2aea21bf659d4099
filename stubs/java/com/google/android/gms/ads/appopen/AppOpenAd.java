/* Stand-in for the AdMob SDK (an ad service, not rebuilt): lets the app's ad code run, with no network. */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Fetches and draws nothing, unlike the SDK: show reports shown, then dismissed, at once, without
 * waiting for a user to close the ad.
 */
public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError error) {
        }
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        Integer error = AdRequest.takeLoadError();
        AdRequest.deliver(() -> {
            if (error != null) {
                callback.onAppOpenAdFailedToLoad(new LoadAdError(error, "No ad to show."));
            } else {
                callback.onAppOpenAdLoaded(new AppOpenAd());
            }
        });
    }

    /** Reports shown, then dismissed. */
    public void show(Activity activity, FullScreenContentCallback callback) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
