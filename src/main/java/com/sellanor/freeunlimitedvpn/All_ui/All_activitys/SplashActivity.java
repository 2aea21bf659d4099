/*
 * Splash screen. It reads the first-run flag, builds a Retrofit client for the app-list API,
 * pulses the logo and title, schedules a SplashDelayRunnable, starts a remote config fetch, and
 * requests the more-apps list when online. Static fields such as appList, screenHeight and
 * firstRun are left for other screens; MoreAppAct reads appList. Pausing cancels the pending
 * runnable and resuming reposts it. Back presses are ignored, and openStartActivity moves on to
 * StartActivity.
 */
package com.sellanor.freeunlimitedvpn.All_ui.All_activitys;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.zentetro.videotoaudio.secure.activity.StartActivity;
import com.sellanor.freeunlimitedvpn.Main_application;
import com.sellanor.freeunlimitedvpn.R;

import app.vpn.main.api.ApiInterceptor;
import app.vpn.main.api.ApiService;
import app.vpn.main.api.AppListResponse;
import app.config.AdConfig;
import app.vpn.main.config.StartupConfig;
import app.config.VpnUtils;
import app.ui.callbacks.AppListCallback;
import app.ui.callbacks.SplashConfigListener;
import app.ui.callbacks.SplashDelayRunnable;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.zentetro.videotoaudio.secure.app.base.BaseAct;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class SplashActivity extends BaseAct {

    public static int screenHeight;

    public static boolean firstRun;

    /**
     * Shared with MoreAppAct, which shuffles it and shows it as a list.
     */
    public static List<AppListResponse.AppInfo> appList;
    public static int timeoutMillis = 30000;
    public static int maxRetries = 3;
    public static int retryCount = 3;

    public ApiService apiService;
    public ImageView logoView;
    public ImageView titleView;

    public FirebaseRemoteConfig remoteConfig;

    public boolean isChecked;
    public boolean isConnected;
    public Handler handler;

    public Runnable delayRunnable;
    public static boolean isPaused;
    public static boolean isLoading;
    public static int launchCount;
    public static int adCounter;

    public static boolean isReady;

    /**
     * StartupConfig.init() runs when the activity is constructed, before onCreate reads
     * StartupConfig.baseUrl to build the Retrofit client.
     */
    public SplashActivity() {
        StartupConfig.init();
    }

    private void readFirstRunFlag() {
        // The default of true means a fresh install, with no "firstrun" key stored yet, reads as a
        // first run.
        firstRun = getApplicationContext().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("firstrun", true);
    }

    /**
     * Finishing the splash keeps it off the back stack, so back from StartActivity does not return
     * here.
     */
    public static void openStartActivity(SplashActivity activity) {
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash_acvtivity);

        // Set to true on every splash creation, before any ad or API code below runs.
        AdConfig.debugMode = true;

        readFirstRunFlag();

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ApiInterceptor()).build();

        // builds the Retrofit instance for the app list API
        apiService = new Retrofit.Builder().baseUrl(StartupConfig.baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson())).build().create(ApiService.class);

        // Reset to a new empty list on each creation, so readers see an empty list, not null,
        // until it is filled.
        appList = new ArrayList<>();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        logoView = findViewById(R.id.iv_logo);
        titleView = findViewById(R.id.title);
        // Fades from 0 to 1 alpha in 500 ms, then back, forever: one full pulse takes 1 second.
        // Each view gets its own animation object.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setStartOffset(10);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        logoView.startAnimation(alphaAnimation);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation2.setDuration(500);
        alphaAnimation2.setStartOffset(10);
        alphaAnimation2.setRepeatMode(Animation.REVERSE);
        alphaAnimation2.setRepeatCount(Animation.INFINITE);
        titleView.startAnimation(alphaAnimation2);
        handler = new Handler();
        delayRunnable = new SplashDelayRunnable(this);
        // SplashDelayRunnable, holding this activity, runs 5 seconds after creation unless onPause
        // removes it first.
        handler.postDelayed(delayRunnable, 5000L);

        // fetches and activates the remote config
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 makes each fetch go to the server instead of reusing a
        // recently fetched config.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());
        // The listener is activity-scoped: it is removed when this activity stops.
        remoteConfig.fetch().addOnCompleteListener(this, new SplashConfigListener(this));

        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        // The same default-display height is measured again, this time for VpnUtils.
        VpnUtils.screenHeight = displayMetrics2.heightPixels;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // When offline, the method returns before the app-list request, but the timer and config
        // fetch above have already started.
        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable())) {
            return;
        }
        // The request is asynchronous, and AppListCallback receives this activity when it
        // completes.
        apiService.getMoreApps("sample publisher").enqueue(new AppListCallback(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set only when there is a pending runnable to cancel, so onResume reposts
        // only after a real cancellation.
        if (handler != null && delayRunnable != null) {
            isPaused = true;
            handler.removeCallbacks(delayRunnable);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            if (handler != null && delayRunnable != null) {
                // The timer restarts at 3 seconds instead of resuming the remaining time. For
                // example, a pause 4 seconds in means the runnable fires 3 seconds after resume, 7
                // seconds or more after creation.
                handler.postDelayed(delayRunnable, 3000);
                isPaused = false;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the application-wide initialized flag on every start, not only the first one.
        Main_application.initialized = true;
    }

    /**
     * The empty body swallows back presses, so the user cannot leave the splash screen with back.
     */
    @Override
    public void onBackPressed() {}


}
