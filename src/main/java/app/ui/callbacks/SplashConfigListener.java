package app.ui.callbacks;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;

import app.ads.InterstitialAds;
import app.config.AdConfig;

import d.g.b.b.e.a.rl;

public class SplashConfigListener implements d.g.b.b.g.d_2<Void> {

    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.g.b.b.g.i_2<Void> task) {
        if (task.j()) {
            // Activate the fetched config when it differs from the active one.
            d.g.d.q.d_2 remoteConfig = activity.remoteConfig;
            d.g.d.q.n.f_2 fetched = remoteConfig.c.c();
            if (fetched != null) {
                d.g.d.q.n.f_2 activated = remoteConfig.d.c();
                if (!(activated != null && fetched.c.equals(activated.c))) {
                    d.g.d.q.n.e_2 activatedCache = remoteConfig.d;
                    synchronized (activatedCache) {
                        activatedCache.c = rl.j0(fetched);
                    }
                    activatedCache.g(fetched, false).c(remoteConfig.b, new d.g.d.q.a(remoteConfig));
                }
            }
            // Both flags are set only inside this branch, after the config step above.
            activity.isChecked = true;
            activity.isConnected = true;

            if (1 == 1) {
                // Integer.parseInt throws NumberFormatException for a value that is not an
                // integer, and the exception escapes this callback.
                SplashActivity.timeoutMillis = Integer.parseInt("" + activity.remoteConfig.a("ginter_CountDownTimer"));
                SplashActivity.maxRetries = Integer.parseInt("" + activity.remoteConfig.a("ginter_click_Count"));
                SplashActivity.retryCount = Integer.parseInt("" + activity.remoteConfig.a("ginter_max_inter_ads_show"));
                // Boolean.parseBoolean returns false for any text other than "true", ignoring
                // case.
                SplashActivity.isLoading = Boolean.parseBoolean("" + activity.remoteConfig.a("firsttime_adsopen"));

                // Prefixing with "" turns a null value into the text "null" rather than null.
                AdConfig.admobAdUnitId = "" + activity.remoteConfig.a("AppOpen_Ad");
                AdConfig.interstitialAdPath = "" + activity.remoteConfig.a("google_inter");
                AdConfig.nativeAdPath = "" + activity.remoteConfig.a("google_native");
                activity.remoteConfig.a("google_Banner");
                activity.remoteConfig.a("FB_Native");
                AdConfig.carouselAdPlacementId = "" + activity.remoteConfig.a("FB_Banner");
                activity.remoteConfig.a("google_inter");
                activity.remoteConfig.a("google_native");
                activity.remoteConfig.a("google_Banner");
                activity.remoteConfig.a("FB_Native");
                activity.remoteConfig.a("FB_Banner");
            }

            // Interstitial loading starts only after the ad unit values above are assigned.
            InterstitialAds.loadAd(activity);
        }
    }
}
