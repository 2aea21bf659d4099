package com.sellanor.freeunlimitedvpn.All_ui.All_activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import c.m.d.u;

import com.sellanor.freeunlimitedvpn.Main_application;
import com.sellanor.freeunlimitedvpn.R;

import app.ads.InterstitialAds;
import app.ads.MainFragment;
import d.g.b.c.s.c_2;
import app.ui.callbacks.MainExitConfirmListener;
import app.ui.callbacks.MainCancelListener;
import app.ui.callbacks.RateAppClickListener;

public final class MainActivity extends BaseAct {
    public static Activity activity;
    public static boolean adsAvailable;
    public u fragmentTransaction;
    public c_2 exitDialog;
    public Dialog adsDialog;

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBackPressed() {
        View view = MainFragment.drawerLayout.e(8388611);
        boolean drawerOpen = view != null ? MainFragment.drawerLayout.m(view) : false;
        if (drawerOpen) {
            MainFragment.drawerLayout.b(8388611);
            return;
        }
        h.a();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_activity);
        InterstitialAds.showAd(this);
        activity = this;
        Intent intent = new Intent("fast_splash_broadcast");
        intent.putExtra("fast_splash_close", true);
        sendBroadcast(intent);
        this.fragmentTransaction = new c.m.d.a(l());
        this.fragmentTransaction.g(R.id.home_fragment, new MainFragment(), "HomeFragment", 2);
        this.fragmentTransaction.c();
        getApplicationContext().getSharedPreferences("prefkey", 0);
        // looks up the lifetime purchase in the billing cache
        d.d.a.a.a.c_2 billingProcessor = Main_application.billingProcessor;
        String skuId = Main_application.lifetimeSkuId;
        d.d.a.a.a.b_2 purchaseCache = billingProcessor.d_5;
        purchaseCache.h();
        adsAvailable = purchaseCache.b.containsKey(skuId);
        this.adsDialog = new Dialog(this);
        this.adsDialog.setContentView(R.layout.ads_dialog_layout);
        this.adsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.adsDialog.setCancelable(false);
        this.exitDialog = new c_2(this);
        this.exitDialog.setContentView(R.layout.exit_dialog);
        this.exitDialog.setCancelable(false);
        ((Button) this.exitDialog.findViewById(R.id.btn_yes)).setOnClickListener(new MainExitConfirmListener(this));
        ((Button) this.exitDialog.findViewById(R.id.btn_no)).setOnClickListener(new MainCancelListener(this));
        ((Button) this.exitDialog.findViewById(R.id.btn_rate)).setOnClickListener(new RateAppClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
       super.onResume();
    }
}
