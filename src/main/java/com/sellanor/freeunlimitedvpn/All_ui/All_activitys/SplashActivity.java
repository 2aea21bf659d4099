package com.sellanor.freeunlimitedvpn.All_ui.All_activitys;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import c.m.d.u;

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
import d.g.b.b.e.a.rl;
import d.g.b.b.g.e0;
import d.g.b.b.g.f0;
import d.g.d.q.d_2;
import d.g.d.q.i_2;
import d.g.d.q.n.k_2;
import d.g.e.e_2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import k.t;
import k.x;

import n.l_2;
import n.o;
import n.p;
import n.r;

public final class SplashActivity extends BaseAct {

    public static int screenHeight;

    public static boolean firstRun;

    public static List<AppListResponse.AppInfo> appList;
    public static int timeoutMillis = 30000;
    public static int maxRetries = 3;
    public static int retryCount = 3;

    public ApiService apiService;
    public ImageView logoView;
    public ImageView titleView;

    public d_2 remoteConfig;

    public boolean isChecked;
    public boolean isConnected;
    public Handler handler;

    public Runnable delayRunnable;
    public static boolean isPaused;
    public static boolean isLoading;
    public static int launchCount;
    public static int adCounter;

    public static boolean isReady;

    public SplashActivity() {
        StartupConfig.init();
    }

    private void readFirstRunFlag() {
        firstRun = getApplicationContext().getSharedPreferences("PREFERENCE", 0).getBoolean("firstrun", true);
    }

    public static void openStartActivity(SplashActivity activity) {
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash_acvtivity);

        AdConfig.debugMode = true;

        readFirstRunFlag();

        x.b_2 clientBuilder = new x.b_2();
        clientBuilder.e.add(new ApiInterceptor());
        x client = new x(clientBuilder);

        // builds the Retrofit instance for the app list API
        l_2 platform = l_2.a;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList adapterFactories = new ArrayList<>();
        converterFactories.add(new n.a());
        r.b("http://203.0.113.10/", "baseUrl == null");
        t baseUrl = null;
        try {
            t.a urlBuilder = new t.a();
            urlBuilder.e(null, "http://203.0.113.10/");
            baseUrl = urlBuilder.b();
        } catch (IllegalArgumentException ignored) {}
        if (baseUrl == null) {
            throw new IllegalArgumentException("Illegal URL: http://203.0.113.10/");
        }
        r.b(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.f;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        e_2 gson = new e_2();
        n.s.a.a gsonFactory = new n.s.a.a(gson);
        r.b(gsonFactory, "factory == null");
        converterFactories.add(gsonFactory);
        r.b(client, "client == null");
        r.b(client, "factory == null");
        Executor callbackExecutor = platform.b();
        ArrayList callAdapterFactories = new ArrayList<>(adapterFactories);
        callAdapterFactories.add(platform.a(callbackExecutor));
        ArrayList converters = new ArrayList<>(converterFactories);
        p retrofit = new p(client, baseUrl, converters, callAdapterFactories, callbackExecutor, false);
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (ApiService.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        if (retrofit.f) {
            l_2 validationPlatform = l_2.a;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!validationPlatform.d(method)) {
                    retrofit.b(method);
                }
            }
        }
        apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
                new o(retrofit, ApiService.class));

        appList = new ArrayList<>();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        logoView = (ImageView) findViewById(R.id.iv_logo);
        titleView = (ImageView) findViewById(R.id.title);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setStartOffset(10);
        alphaAnimation.setRepeatMode(2);
        alphaAnimation.setRepeatCount(-1);
        logoView.startAnimation(alphaAnimation);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation2.setDuration(500);
        alphaAnimation2.setStartOffset(10);
        alphaAnimation2.setRepeatMode(2);
        alphaAnimation2.setRepeatCount(-1);
        titleView.startAnimation(alphaAnimation2);
        handler = new Handler();
        delayRunnable = new SplashDelayRunnable(this);
        handler.postDelayed(delayRunnable, 5000L);

        // fetches and activates the remote config
        d.g.d.c_2 firebaseApp = d.g.d.c_2.b();
        firebaseApp.a();
        d_2 config = firebaseApp.d_5.a(d.g.d.q.l_2.class).c();
        remoteConfig = config;
        i_2.b_2 newBuilder = new i_2.b_2();
        newBuilder.c = 0L;
        i_2 build = new i_2(newBuilder, null);
        rl.h(config.b, new d.g.d.q.c_2(config, build));
        k_2 fetchHandler = remoteConfig.f;
        long minInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", k_2.j);
        long fetchInterval = !fetchHandler.h.a.getBoolean("is_developer_mode_enabled", false) ? minInterval : 0L;

        d.g.b.b.g.i_2 fetchTask = fetchHandler.f.b().f(fetchHandler.c, task -> k_2.b(fetchHandler, fetchInterval, task)).k(d.g.d.q.b_2.a);
        SplashConfigListener configListener = new SplashConfigListener(this);
        e0 taskImpl = (e0) fetchTask;
        Executor mainExecutor = d.g.b.b.g.k_2.a;
        f0.a(mainExecutor);
        d.g.b.b.g.t completionListener = new d.g.b.b.g.t<>(mainExecutor, configListener);
        taskImpl.b.b(completionListener);

        // removes the completion listener when this activity stops
        d.e.a.a.b.f_2.h(this, "Activity must not be null");
        WeakReference<d.g.b.b.b.g.a.e_2> weakReference = d.g.b.b.b.g.a.e_2.g.get(this);
        d.g.b.b.b.g.a.e_2 lifecycleFragment;
        if (weakReference == null || (lifecycleFragment = weakReference.get()) == null) {
            try {
                lifecycleFragment = (d.g.b.b.b.g.a.e_2) l().G("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e2) {
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e2);
            }
            if (lifecycleFragment == null || lifecycleFragment.isRemoving()) {
                lifecycleFragment = new d.g.b.b.b.g.a.e_2();
                u transaction = new c.m.d.a(l());
                transaction.g(0, lifecycleFragment, "SupportLifecycleFragmentImpl", 1);
                transaction.d();
            }
            d.g.b.b.b.g.a.e_2.g.put(this, new WeakReference<>(lifecycleFragment));
        }
        e0.a a2 = lifecycleFragment.c("TaskOnStopCallback", e0.a.class);
        if (a2 == null) {
            a2 = new e0.a(lifecycleFragment);
        }
        synchronized (a2.b) {
            a2.b.add(new WeakReference(completionListener));
        }
        taskImpl.p();

        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        VpnUtils.decodeFlag = displayMetrics2.heightPixels;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable())) {
            return;
        }
        apiService.getMoreApps("sample publisher").M(new AppListCallback(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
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
                handler.postDelayed(delayRunnable, 3000);
                isPaused = false;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Main_application.initialized = true;
    }

    @Override
    public void onBackPressed() {}


}
