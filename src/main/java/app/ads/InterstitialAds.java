/*
 * Holds the app's single interstitial ad as static state and decides when to show or reload it.
 * When SplashActivity.isLoading is false, showAd shows a held ad at once. Once isLoading is set,
 * which onAdOpened does, each call bumps launchCount, and the ad shows only past maxRetries while
 * isReady is false. loadAd builds and requests a new ad, and its listener updates the shared
 * flags: a failure drops the ad, an open starts the next load, and a close arms an
 * AdCountdownTimer.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.config.AdConfig;
import com.zentetro.videotoaudio.secure.activity.AppOpenManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;

public class InterstitialAds {
    /**
     * Set when the last load failed and cleared when a load succeeds; showAd reloads a missing ad
     * only while this flag is true.
     */
    public static boolean adFailed;
    public static InterstitialAd interstitialAd;

    public static boolean isNetworkAvailable(Activity activity) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void showAd(Activity activity) {
        if (!SplashActivity.isLoading) {
            if (interstitialAd != null) {
                interstitialAd.show();
            } else if (isNetworkAvailable(activity) && adFailed) {
                loadAd(activity);
            }
        } else {
            // Counts the calls made while isLoading is set. With maxRetries 2 and a count of 0,
            // the third call is the first that can show the ad, and showing resets the count to 0.
            SplashActivity.launchCount++;
            if (interstitialAd != null) {
                if (!SplashActivity.isReady && SplashActivity.launchCount > SplashActivity.maxRetries && SplashActivity.adCounter != SplashActivity.retryCount) {
                    SplashActivity.launchCount = 0;
                    interstitialAd.show();
                }
            } else if (isNetworkAvailable(activity) && adFailed) {
                loadAd(activity);
            }
        }
    }

    public static void loadAd(final Context context) {
        // No new ad is created once adCounter, which grows by one on each open, equals retryCount.
        if (SplashActivity.adCounter != SplashActivity.retryCount) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(AdConfig.interstitialAdPath);
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Dropping the reference sends showAd to its null branch, which can start a
                    // reload.
                    InterstitialAds.interstitialAd = null;
                    InterstitialAds.adFailed = true;
                }

                @Override
                public void onAdOpened() {
                    SplashActivity.isLoading = true;
                    SplashActivity.adCounter++;
                    AdConfig.debugMode = true;
                    AppOpenManager.isShowingAd = true;
                    // The next ad is requested while this one is on screen, so another may be
                    // loaded before the following showAd call.
                    InterstitialAds.loadAd(context);
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdConfig.debugMode = false;
                    // isReady blocks the isLoading-branch show until the countdown of
                    // timeoutMillis, ticking once a second, finishes and clears the flag again.
                    SplashActivity.isReady = true;
                    new AdCountdownTimer(SplashActivity.timeoutMillis, 1000).start();
                }

                @Override
                public void onAdLoaded() {
                    InterstitialAds.adFailed = false;
                    super.onAdLoaded();
                }
            });
        }
    }
}
