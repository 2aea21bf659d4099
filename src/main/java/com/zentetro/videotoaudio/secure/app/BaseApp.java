package com.zentetro.videotoaudio.secure.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import c.q.e_2;

import d.h.a.b.b_2;
import d.h.a.b.c_2;
import d.h.a.b.d_2;

abstract public class BaseApp extends Application implements Application.ActivityLifecycleCallbacks {

    public abstract void handleActivityStarted(Activity activity);

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public static Thread.UncaughtExceptionHandler previousExceptionHandler;

    public static Thread.UncaughtExceptionHandler crashHandler = new Thread.UncaughtExceptionHandler() {
		public void uncaughtException(Thread thread, Throwable ex) {
    		String where = (ex == null || ex.getStackTrace() == null || ex.getStackTrace().length <= 0) ? null : ex.getStackTrace()[0].toString();
    		// Ignore the "Results have already been set" crash thrown from Google Play services
    		if(!TextUtils.isEmpty(where) && where.contains("com.google.android.gms") 
    			&& ex.getMessage().contains("Results have already been set")) {
    			return;
    		}
			if(previousExceptionHandler!=null) {
				previousExceptionHandler.uncaughtException(thread, ex);
			}
		}
    };

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            e_2.f(this);
        } catch (Exception e) {
        }
    }

	@Override
	public void onCreate() {
        super.onCreate();
        
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        
        startedActivityCount = 0;
        initCache();
        registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void onTerminate() {
		unregisterActivityLifecycleCallbacks(this);
		super.onTerminate();
	}

	// Builds the default display options, retrying with fewer options if that fails
	public final void initCache() {
		b_2 defaultOptions = null;
		try {
			b_2.b_3 imageDisplayOptionBuilder = new b_2.b_3();
			imageDisplayOptionBuilder.b(true);
			imageDisplayOptionBuilder.c(true);
			defaultOptions = imageDisplayOptionBuilder.a();
		}catch (Exception e) {
			b_2.b_3 imageDisplayOptionBuilder = new b_2.b_3();
			imageDisplayOptionBuilder.b(true);
			defaultOptions = imageDisplayOptionBuilder.a();
		}
        d_2.b_2 imageConfigBuilder = new d_2.b_2(this);
        // 10 MB
        imageConfigBuilder.c(10485760);
        imageConfigBuilder.b(defaultOptions);
        c_2.a().b(imageConfigBuilder.a());
	}

	public int startedActivityCount = 0;

	@Override
	public void onActivityStarted(Activity activity) {
		handleActivityStarted(activity);
		startedActivityCount += 1;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		startedActivityCount -= 1;
	}

}
