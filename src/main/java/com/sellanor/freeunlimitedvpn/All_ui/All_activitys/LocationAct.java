package com.sellanor.freeunlimitedvpn.All_ui.All_activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sellanor.freeunlimitedvpn.R;
import com.sellanor.freeunlimitedvpn.dao.Local_data;

import java.util.Locale;

import app.config.AdConfig;
import app.task.AppUtils;
import app.location.LocationCallback;
import app.stat.session.VpnStateStore;
import app.ui.callbacks.LocationAdListener;
import app.ui.callbacks.LocationBackClickListener;
import app.ui.callbacks.LocationClickListener;
import app.ui.callbacks.LocationInitClickListener;
import app.ui.callbacks.LocationNativeAdListener;
import app.ui.callbacks.LocationSecondClickListener;
import app.ui.callbacks.LocationSecondTouchListener;
import app.ui.callbacks.LocationTouchListener;
import app.vpn.startup.LocationFetchTask;
import app.vpn.startup.VpnApp;

/**
 * Shows the device's public address and where it is, as the geo-IP lookup (or the API, when that
 * fails) reports it. A native ad takes the place of the info card while online.
 */
public class LocationAct extends AppCompatActivity {
    /**
     * These are public, so the listener classes, which live in another package and are handed this
     * activity, can reach them.
     */
    public UnifiedNativeAd unifiedNativeAd;
    public FrameLayout bigAdContainer;
    public LinearLayout contentLayout;
    public FrameLayout adFrame;
    public TextView ipText, countryText, regionText, cityText, ispText, coordinatesText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // The views are looked up before loadLocation, because its callback writes to them.
        ipText = findViewById(R.id.location_ip);
        countryText = findViewById(R.id.location_country);
        regionText = findViewById(R.id.location_region);
        cityText = findViewById(R.id.location_city);
        ispText = findViewById(R.id.location_isp);
        coordinatesText = findViewById(R.id.location_coordinates);
        contentLayout = findViewById(R.id.rl_layout);
        bigAdContainer = findViewById(R.id.lytTempBig);
        adFrame = findViewById(R.id.frame);

        findViewById(R.id.iv_back).setOnClickListener(new LocationBackClickListener(this));
        findViewById(R.id.btn_reload).setOnClickListener(new LocationInitClickListener(this));
        // The details and the ad area take their own touches and clicks, so none fall through.
        findViewById(R.id.location_details).setOnClickListener(LocationClickListener.instance);
        contentLayout.setOnClickListener(LocationSecondClickListener.instance);
        bigAdContainer.setOnTouchListener(LocationTouchListener.instance);
        adFrame.setOnTouchListener(LocationSecondTouchListener.instance);

        if (AppUtils.isNetworkConnected(this)) {
            // The container is shown before the request is made, not when an ad arrives.
            bigAdContainer.setVisibility(View.VISIBLE);
            // An ad is requested only when online at creation. The listener is handed the
            // placeholder frame.
            new AdLoader.Builder(this, AdConfig.nativeAdPath)
                    .forUnifiedNativeAd(new LocationNativeAdListener(this, (FrameLayout) findViewById(R.id.fl_adplaceholder)))
                    .withAdListener(new LocationAdListener(this))
                    .build().loadAd(new AdRequest.Builder().build());
        }
        loadLocation();
    }

    public void loadLocation() {
        // Each call starts a new task. Earlier tasks are not cancelled here.
        new LocationFetchTask(VpnApp.getInstance(this), new LocationListener()).run();
    }

    /** The reload control. */
    public void onReloadClick(View view) {
        // This runs the same lookup as creation does.
        loadLocation();
    }

    /** Clicks on the details are theirs: nothing happens. */
    public static void doNothing() {
    }

    /** Clicks on the info card are its own: nothing happens. */
    public static void doNothingElse() {
    }

    /** Touches on the ad frame that its ad leaves are the frame's own. */
    public static boolean isEnabled() {
        return true;
    }

    /** Touches on the loading placeholder are its own. */
    public static boolean isAvailable() {
        return true;
    }

    /**
     * Shows a lookup's record, and keeps the network it names for the connection stats.
     */
    public class LocationListener implements LocationCallback {
        @Override
        public void onLocalInfoLoaded(Local_data data) {
            Local_data.LocalInfoFromMain info = data.getLocalInfoFromMain();
            // A reply can arrive after the screen has begun closing. In that case, or with no
            // record, nothing is shown or saved.
            if (info == null || isFinishing()) {
                return;
            }
            ipText.setText(info.ip);
            countryText.setText(info.country);
            regionText.setText(info.region);
            cityText.setText(info.city);
            ispText.setText(info.isp);
            // The coordinates stay blank unless both are present. Locale.US keeps a dot as the
            // decimal separator, so 12.34567 and 98.76543 show as "12.3457, 98.7654".
            coordinatesText.setText(info.latitude == null || info.longitude == null ? ""
                    : String.format(Locale.US, "%.4f, %.4f", info.latitude, info.longitude));
            // This is saved only for a record that passed the checks above.
            VpnStateStore.saveNetInfo(LocationAct.this, info.countryCode, info.isp);
        }
    }
}
