/*
 * Builds the home screen: it shows an interstitial, publishes itself through a static field,
 * broadcasts a close signal, places MainFragment in the layout, and records the lifetime purchase
 * state from the application-wide billing processor. It then prepares an ads dialog and a
 * non-cancelable bottom-sheet exit dialog whose buttons get listener objects holding this
 * activity. A back press first closes MainFragment's drawer if it is open.
 */
package com.sellanor.freeunlimitedvpn.All_ui.All_activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zentetro.videotoaudio.secure.app.base.BaseAct;
import com.sellanor.freeunlimitedvpn.Main_application;
import com.sellanor.freeunlimitedvpn.R;

import app.ads.InterstitialAds;
import app.ads.MainFragment;
import app.ui.callbacks.MainExitConfirmListener;
import app.ui.callbacks.MainCancelListener;
import app.ui.callbacks.RateAppClickListener;

public final class MainActivity extends BaseAct {
    public static Activity activity;
    public static boolean adsAvailable;
    public FragmentTransaction fragmentTransaction;
    public BottomSheetDialog exitDialog;
    public Dialog adsDialog;

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBackPressed() {
        // Uses MainFragment's static drawerLayout with no null guard, so the fragment must have
        // assigned it before the first back press.
        boolean drawerOpen = MainFragment.drawerLayout.isDrawerOpen(GravityCompat.START);
        if (drawerOpen) {
            MainFragment.drawerLayout.closeDrawer(GravityCompat.START);
            // Returning here spends the back press on closing the drawer, so the activity only
            // finishes when the drawer is already closed.
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_activity);
        InterstitialAds.showAd(this);
        activity = this;
        // Sends an implicit broadcast with the action "fast_splash_broadcast" and the extra
        // fast_splash_close set to true, for any receiver registered for that action.
        Intent intent = new Intent("fast_splash_broadcast");
        intent.putExtra("fast_splash_close", true);
        sendBroadcast(intent);
        this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The "HomeFragment" tag lets other code find this fragment with findFragmentByTag.
        this.fragmentTransaction.replace(R.id.home_fragment, new MainFragment(), "HomeFragment");
        this.fragmentTransaction.commit();
        getApplicationContext().getSharedPreferences("prefkey", MODE_PRIVATE);
        // looks up the lifetime purchase in the billing cache
        BillingProcessor billingProcessor = Main_application.billingProcessor;
        String skuId = Main_application.lifetimeSkuId;
        // The static flag holds whether the billing processor reports the lifetime SKU as
        // purchased, and nothing in its name changes that meaning.
        adsAvailable = billingProcessor.isPurchased(skuId);
        this.adsDialog = new Dialog(this);
        this.adsDialog.setContentView(R.layout.ads_dialog_layout);
        this.adsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.adsDialog.setCancelable(false);
        this.exitDialog = new BottomSheetDialog(this);
        this.exitDialog.setContentView(R.layout.exit_dialog);
        // Because the sheet is not cancelable, back presses and outside touches leave it open, and
        // only the button listeners below can act on it.
        this.exitDialog.setCancelable(false);
        this.exitDialog.findViewById(R.id.btn_yes).setOnClickListener(new MainExitConfirmListener(this));
        this.exitDialog.findViewById(R.id.btn_no).setOnClickListener(new MainCancelListener(this));
        this.exitDialog.findViewById(R.id.btn_rate).setOnClickListener(new RateAppClickListener(this));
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
