package com.zentetro.videotoaudio.secure.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.DisconnectAdListener;
import app.ads.DisconnectNativeAdLoader;
import app.ads.InterstitialAds;
import app.ads.MainFragment;
import app.config.AdConfig;
import app.rating.RateDialog;
import app.stat.session.VpnStateStore;

import c.w.DeviceUtils;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;
import com.sellanor.freeunlimitedvpn.R;

import java.util.Locale;
import java.util.Random;

public class DisconnectAct extends AppCompatActivity {

    public ImageView countryImage;
    public TextView countryName, ipText, connectionTime, downloadText, uploadText;
    public Toolbar toolbar;
    public Dialog adDialog;
    public NativeAdLayout nativeAdContainer;
    public UnifiedNativeAd nativeAd;
    public LinearLayout contentLayout, trafficLayout;
    public FrameLayout bigAdContainer, adFrame;
    public Space spacer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        InterstitialAds.showAd(DisconnectAct.this);

    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_disconnect_detail);

        //light status bar with white color on android M and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag needs Android M. Dark icons on the white bar keep them
            // visible.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }

        // The interstitial is requested on entry here and again on back.
        InterstitialAds.showAd(DisconnectAct.this);

        adDialog = new Dialog(this);
        adDialog.setContentView(R.layout.ads_dialog_layout);
        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches will not dismiss this dialog.
        adDialog.setCancelable(false);

        /*if the rate dialog is enabled and this is the first run,
         * show it with a chance of two in three */
        if (RateDialog.enabled && SplashActivity.firstRun) {
            int num = new Random().nextInt(3);
            if (num == 0 || num == 1) {
                RateDialog rateDialog = new RateDialog(DisconnectAct.this, false);
                rateDialog.show();
                // The static flag is cleared once shown, so the dialog will not appear again while
                // it stays false.
                RateDialog.enabled = false;
            }
        }

        //getting data from intent
        Intent intent = getIntent();
        String country_name = intent.getStringExtra("countryname");
        String ip_address = intent.getStringExtra("ipaddress");
        String connect_time = intent.getStringExtra("con_time");
        // 0 when the extra is absent.
        int image = intent.getIntExtra("drawable", 0);

        // Set up the toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        //on toolbar back press
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        trafficLayout = (LinearLayout) findViewById(R.id.data_dow_upload);
        downloadText = (TextView) findViewById(R.id.dataDL);
        uploadText = (TextView) findViewById(R.id.dataUL);
        countryImage = (ImageView) findViewById(R.id.dis_con_image);
        countryName = (TextView) findViewById(R.id.dis_con_name);
        ipText = (TextView) findViewById(R.id.dis_con_ip);
        connectionTime = (TextView) findViewById(R.id.disconnecttime);

        //here we are checking that preference value for network speed notification
        //if it is disabled then simply making layout of network speed gone
        if (!VpnStateStore.shouldShowNetSpeedNotification(DisconnectAct.this))
            trafficLayout.setVisibility(View.GONE);

        if (country_name != null) {
            // The extra is used as a region code, so "DE" displays as the country name in the
            // device's language. A null extra leaves the label untouched.
            Locale locale = new Locale("", country_name);
            countryName.setText(locale.getDisplayCountry());
        }

        // setting data to textviews
        ipText.setText(ip_address);
        connectionTime.setText(connect_time);
        countryImage.setImageResource(image);

        //download count is taken from MainFragment and shown after the label
        downloadText.setText(getString(R.string.label_down) + DeviceUtils.formatBytes(DisconnectAct.this, MainFragment.downloadBytes, true));

        //upload count is taken from MainFragment and shown after the label
        uploadText.setText(getString(R.string.label_up) + DeviceUtils.formatBytes(DisconnectAct.this, MainFragment.uploadBytes, true));

        nativeAdContainer = findViewById(R.id.native_ad_container);
        contentLayout = findViewById(R.id.rl_layout);
        bigAdContainer = findViewById(R.id.lytTempBig);
        spacer = findViewById(R.id.space);
        adFrame = findViewById(R.id.frame);

        // spacer height is a fifth of the screen height
        ViewGroup.LayoutParams layoutparams = spacer.getLayoutParams();
        // Integer division, so a screen height of 1920 gives 384, and so does 1924.
        layoutparams.height = SplashActivity.screenHeight / 5;
        layoutparams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spacer.setLayoutParams(layoutparams);

        //here we are getting connection manager to check that internet is working or not
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as offline.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        // The ad container is shown and the content hidden before the ad finishes loading.
        if (isConnected) {
            //to show ad container needs to be visible
            bigAdContainer.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);

            //loading ad
            AdLoader.Builder builder = new AdLoader.Builder(DisconnectAct.this, AdConfig.nativeAdPath);
            final FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            // The native ad is rendered into fl_adplaceholder, and the listener receives this
            // activity.
            builder.forUnifiedNativeAd(new DisconnectNativeAdLoader(DisconnectAct.this, frameLayout));
            AdLoader adLoader = builder.withAdListener(new DisconnectAdListener(DisconnectAct.this)).build();
            adLoader.loadAd(new AdRequest.Builder().build());

        } else {
            //when there is no internet container will be gone and layout will be visible to simple view
            bigAdContainer.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
