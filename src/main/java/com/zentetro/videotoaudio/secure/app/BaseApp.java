/*
 * Sets up process-wide behaviour when the app starts. It installs a crash handler that drops one
 * specific Play services error and passes every other uncaught exception on to the handler that
 * was in place before. It also configures the shared image loader and registers itself for
 * activity lifecycle callbacks. Subclasses learn of each activity start through
 * handleActivityStarted, while startedActivityCount tracks started activities minus stopped ones.
 */
package com.zentetro.videotoaudio.secure.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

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

    /**
     * Looks only at the top stack frame. If that frame is in com.google.android.gms and the
     * message contains the quoted text, the handler returns without forwarding the exception.
     */
    public static Thread.UncaughtExceptionHandler crashHandler = new Thread.UncaughtExceptionHandler() {
		public void uncaughtException(Thread thread, Throwable ex) {
    		String where = (ex == null || ex.getStackTrace() == null || ex.getStackTrace().length <= 0) ? null : ex.getStackTrace()[0].toString();
    		// Ignore the "Results have already been set" crash thrown from Google Play services
    		if(!TextUtils.isEmpty(where) && where.contains("com.google.android.gms") 
    			&& ex.getMessage().contains("Results have already been set")) {
    			return;
    		}
			// This stays null until onCreate has run, or if no default handler existed before; in
			// that case other exceptions are dropped here as well.
			if(previousExceptionHandler!=null) {
				previousExceptionHandler.uncaughtException(thread, ex);
			}
		}
    };

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // Any exception from the install is swallowed, so start-up continues even if the
            // install fails.
            MultiDex.install(this);
        } catch (Exception e) {
        }
    }

	@Override
	public void onCreate() {
        super.onCreate();
        
        // The previous handler must be captured before it is replaced, so that crashHandler can
        // chain to it rather than to itself.
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        
        startedActivityCount = 0;
        // The image loader is initialised here so that it is ready before any activity starts and
        // tries to use it.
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
		DisplayImageOptions defaultOptions = null;
		try {
			DisplayImageOptions.Builder imageDisplayOptionBuilder = new DisplayImageOptions.Builder();
			imageDisplayOptionBuilder.cacheInMemory(true);
			imageDisplayOptionBuilder.cacheOnDisk(true);
			defaultOptions = imageDisplayOptionBuilder.build();
		}catch (Exception e) {
			DisplayImageOptions.Builder imageDisplayOptionBuilder = new DisplayImageOptions.Builder();
			imageDisplayOptionBuilder.cacheInMemory(true);
			defaultOptions = imageDisplayOptionBuilder.build();
		}
        ImageLoaderConfiguration.Builder imageConfigBuilder = new ImageLoaderConfiguration.Builder(this);
        // 10 MB
        imageConfigBuilder.diskCacheSize(10485760);
        imageConfigBuilder.defaultDisplayImageOptions(defaultOptions);
        ImageLoader.getInstance().init(imageConfigBuilder.build());
	}

	public int startedActivityCount = 0;

	@Override
	public void onActivityStarted(Activity activity) {
		// The subclass hook runs before the increment, so it sees the count without this activity;
		// a value of 0 means no other activity was started.
		handleActivityStarted(activity);
		startedActivityCount += 1;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// The count returns to 0 once every started activity has stopped.
		startedActivityCount -= 1;
	}

}
