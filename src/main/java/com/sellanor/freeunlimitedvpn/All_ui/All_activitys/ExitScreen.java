/*
 * Exit closes the app, and Stay finishes only this screen. When the network check passes, one
 * unified native ad is requested from AdConfig.nativeAdPath. ExitNativeAdListener gets the loaded
 * ad and ExitAdListener gets the ad events, and each is handed this activity, whose layout fields
 * are public so they can reach the views.
 */
package com.sellanor.freeunlimitedvpn.All_ui.All_activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sellanor.freeunlimitedvpn.R;

import app.config.AdConfig;
import app.task.AppUtils;
import app.ui.callbacks.ExitAdListener;
import app.ui.callbacks.ExitNativeAdListener;

/**
 * Asks whether to leave the app: Exit closes it, Stay goes back. A native banner shows while
 * online.
 */
public class ExitScreen extends AppCompatActivity {
    public UnifiedNativeAd nativeAd;
    public LinearLayout adsTextLayout;
    public FrameLayout adViewContainer;
    public RelativeLayout adsSpace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_screen);
        adsTextLayout = findViewById(R.id.ads_text);
        adViewContainer = findViewById(R.id.ad_view_container);
        adsSpace = findViewById(R.id.ads_space);

        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the activities close.
                AdConfig.debugMode = true;
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, not just this screen.
                finishAffinity();
            }
        });
        findViewById(R.id.btn_stay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // When offline, no ad request is made and the ad views stay as the layout defines them.
        if (AppUtils.isNetworkConnected(this)) {
            new AdLoader.Builder(this, AdConfig.nativeAdPath)
                    .forUnifiedNativeAd(new ExitNativeAdListener(this))
                    .withAdListener(new ExitAdListener(this))
                    .build().loadAd(new AdRequest.Builder().build());
        }
    }
}
