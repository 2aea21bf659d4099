/*
 * Runs when the splash screen's remote config fetch completes. On success it activates the fetched
 * values, marks the activity as checked and connected, copies timing, count and ad unit settings
 * into static fields of SplashActivity and AdConfig, and then starts loading an interstitial ad. A
 * failed fetch changes no field and loads no ad.
 */
package app.ui.callbacks;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;

import app.ads.InterstitialAds;
import app.config.AdConfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SplashConfigListener implements OnCompleteListener<Void> {

    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // Activate the fetched config when it differs from the active one.
            activity.remoteConfig.activate();
            activity.isChecked = true;
            activity.isConnected = true;

            if (1 == 1) {
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric value,
                // which ends this method before any later field is set or the interstitial load
                // starts.
                SplashActivity.timeoutMillis = Integer.parseInt("" + activity.remoteConfig.getString("ginter_CountDownTimer"));
                SplashActivity.maxRetries = Integer.parseInt("" + activity.remoteConfig.getString("ginter_click_Count"));
                SplashActivity.retryCount = Integer.parseInt("" + activity.remoteConfig.getString("ginter_max_inter_ads_show"));
                // Boolean.parseBoolean yields true only for "true" in any letter case; any other
                // value, including an empty one, gives false.
                SplashActivity.isLoading = Boolean.parseBoolean("" + activity.remoteConfig.getString("firsttime_adsopen"));

                AdConfig.admobAdUnitId = "" + activity.remoteConfig.getString("AppOpen_Ad");
                AdConfig.interstitialAdPath = "" + activity.remoteConfig.getString("google_inter");
                AdConfig.nativeAdPath = "" + activity.remoteConfig.getString("google_native");
                activity.remoteConfig.getString("google_Banner");
                activity.remoteConfig.getString("FB_Native");
                AdConfig.carouselAdPlacementId = "" + activity.remoteConfig.getString("FB_Banner");
                activity.remoteConfig.getString("google_inter");
                activity.remoteConfig.getString("google_native");
                activity.remoteConfig.getString("google_Banner");
                activity.remoteConfig.getString("FB_Native");
                activity.remoteConfig.getString("FB_Banner");
            }

            InterstitialAds.loadAd(activity);
        }
    }
}
