/*
 * Loads an app-open ad through the Google Mobile Ads SDK, keeps it in static state, and shows it
 * when the whole process returns to the foreground. Activity lifecycle callbacks keep
 * currentActivity pointing at the latest started or resumed activity, and that activity hosts
 * show(). The process lifecycle drives everything else. ON_PAUSE sets AdConfig.adsEnabled.
 * ON_START shows the held ad only when no ad is showing, one is loaded and that flag is false, and
 * then requests the next ad. The full-screen callbacks clear the held ad and reload, so at most
 * one ad is held at a time.
 */
package com.zentetro.videotoaudio.secure.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.config.AdConfig;
import common.util.StringUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sellanor.freeunlimitedvpn.Main_application;

/**
 * Class handles all the loading and showing an app open ad.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * These are static so the instance and its anonymous callbacks share them. AdLoadCallback sets
     * appOpenAd, and the show callbacks clear it.
     */
    public static AppOpenAd appOpenAd = null;
    public static boolean isShowingAd = false;
    public static AppOpenManager instance;

    public final Main_application application;
    public Activity currentActivity;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Both registrations happen here, so building the object is enough to start tracking. The
     * static instance points at the most recently built object.
     */
    public AppOpenManager(Main_application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        instance = this;
    }

    /**
     * Request an ad.
     */
    public void fetchAd() {
        StringUtils.newBuilder("........appOpenAd ::: ").append(appOpenAd).toString();
        // A load is requested only while no ad is held. A loaded ad stays held until its dismissal,
        // or a failure to show it, clears it.
        if (appOpenAd == null) {
            loadCallback = new AdLoadCallback();
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(application, AdConfig.admobAdUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Outside debug mode each process pause clears the flag, which lets the next ON_START show
        // an ad. In debug mode the flag is set, so onStart never shows one.
        if (!AdConfig.debugMode){
            AdConfig.adsEnabled = false;
        }else {
            AdConfig.adsEnabled= true;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        StringUtils.newBuilder("...onStart......appOpenAd ::: ").append(appOpenAd).toString();
        // Every condition must hold. For example, with an ad loaded, none showing and adsEnabled
        // false after a pause in release mode, the ad is shown over currentActivity.
        if (!isShowingAd && appOpenAd != null && !AdConfig.adsEnabled){
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Drop the shown ad and load a new one.
                            AppOpenManager.appOpenAd = null;
                            isShowingAd = false;

                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            adError.getMessage();
                            // Drop the ad that could not be shown, such as an expired one, and
                            // load a new one.
                            AppOpenManager.appOpenAd = null;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
                appOpenAd.show(currentActivity, fullScreenContentCallback);
        }
        // This runs whether or not an ad was shown. While an ad is still held, fetchAd does
        // nothing, so a new load starts only after a dismissal or show failure has cleared it.
        fetchAd();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed move currentActivity to the newest activity.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any activity's destruction sets it to null, even when it referred to a different
        // activity.
        currentActivity = null;
    }

    /**
     * Only a successful load stores the ad. A failure leaves appOpenAd null, so the fetchAd at the
     * next ON_START tries again.
     */
    public class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        @Override
        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
            loadAdError.getMessage();
        }

        @Override
        public void onAppOpenAdLoaded(AppOpenAd ad) {
            appOpenAd = ad;
        }
    }
}
