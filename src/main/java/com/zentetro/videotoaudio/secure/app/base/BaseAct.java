package com.zentetro.videotoaudio.secure.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.config.LocaleHelper;

/**
 * Base of the app's screens: applies the saved language, keeps the screen's finishing and
 * destroyed state, and runs the first load once the screen is laid out.
 */
public abstract class BaseAct extends BaseViewAct {

    public Activity activity;
    public boolean finishing;
    public boolean destroyed;
    public boolean firstLoadDone;
    public final BackHandler backHandler = new BackHandler();

    /**
     * Back from the screen's own back controls: closes the screen when it allows going back.
     */
    public class BackHandler {
        public void handleBack() {
            // By default this does nothing, because isBackEnabled() is false unless a screen
            // overrides it.
            if (isBackEnabled()) {
                finish();
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // The saved language is applied before the screen's resources are first resolved.
        super.attachBaseContext(LocaleHelper.applyLocale(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    public boolean shouldDelayInit() {
        return true;
    }

    /**
     * Runs after the first layout: the pull-to-refresh child is known then, and the first load
     * starts once.
     */
    @Override
    public void onDelayedInit() {
        // A screen that is destroyed before its first layout loads nothing.
        if (destroyed) {
            return;
        }
        updateScrollableChild();
        // This may run again after later layouts, but the first load happens only once.
        if (!firstLoadDone) {
            firstLoadDone = true;
            loadData();
        }
    }

    /**
     * The screen's first load; screens with nothing to load keep this default.
     */
    public void loadData() {
    }

    /**
     * Points the screen's pull-to-refresh at the view whose scroll decides, where it has one.
     */
    public void updateScrollableChild() {
    }

    public boolean isBackEnabled() {
        return false;
    }

    public boolean usesToolbar() {
        return false;
    }

    @Override
    public void finish() {
        // The flag is set before super.finish(), so code that runs while the screen finishes
        // already sees it.
        finishing = true;
        super.finish();
    }

    @Override
    public void onDestroy() {
        // The flag is set before teardown, so a delayed init that arrives late returns early.
        destroyed = true;
        super.onDestroy();
    }
}
