/*
 * Start screen that leads to the main VPN screen and offers sharing, rating, a more-apps list and
 * a native ad. onCreate shuffles SplashActivity.appList and shows it in a horizontal RecyclerView
 * through MoreAppAdapter. It also sizes an ad spacer to a fifth of the screen height and loads a
 * native ad only when a network is connected. On back press, the screen opens ExitScreen when
 * online and otherwise shows the bottom-sheet exit dialog built at the end of onCreate.
 * AdConfig.debugMode is set to false in onCreate and to true on back press.
 */
package com.zentetro.videotoaudio.secure.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.ExitScreen;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.MainActivity;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.MoreAppAct;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;
import com.sellanor.freeunlimitedvpn.Main_application;
import com.sellanor.freeunlimitedvpn.R;

import app.config.AdConfig;
import app.vpn.main.api.AppListResponse;
import app.ads.AdLoadListener;
import app.ads.InterstitialAds;
import app.secure.vpn.core.ads.MoreAppClickListener;
import app.ads.RateClickListener;
import app.ads.StartAdListener;
import app.ads.StartCancelClickListener;
import app.ads.StartExitClickListener;

import java.util.Collections;
import java.util.List;

public class StartActivity extends AppCompatActivity {
    public RecyclerView moreAppRecyclerView;
    public ImageView startButton;
    public LinearLayout rateButton, moreAppButton, shareButton;
    public LinearLayout logoLayout, imageLayout;
    public FrameLayout adFrame;
    public ScrollView adsScrollView;
    public Space adSpacer;
    public NativeAdLayout nativeAdContainer;
    public UnifiedNativeAd unifiedNativeAd;
    public FrameLayout adPlaceholder;
    public TextView spaceText;
    public TextView moreTextView;
    public RelativeLayout rootLayout;
    public FrameLayout tempAdContainer;
    /**
     * Built at the end of onCreate; onBackPressed checks it for null before showing it.
     */
    public BottomSheetDialog exitDialog;
    @Override
    public void onBackPressed() {
        AdConfig.debugMode = true;
        Context context = this;
        boolean isNetworkAvailable = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Same test as isNetworkAvailable: there is an active network and it reports connected.
        if (networkInfo != null && networkInfo.isConnected()) {
            isNetworkAvailable = true;
        }

        if (isNetworkAvailable) {
            Intent intent = new Intent(this, ExitScreen.class);

            startActivity(intent);

        } else {
            // With no network, the bottom-sheet exit dialog is shown instead of ExitScreen; its
            // own buttons decide whether to leave.
            if (exitDialog != null) {
                exitDialog.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        AdConfig.debugMode = false;
        // An AppOpenManager is created only when AppOpenManager.instance is null, and it gets the
        // application object rather than this activity.
        if (AppOpenManager.instance == null)
            new AppOpenManager(Main_application.appInstance);
        // The interstitial is requested before any views are looked up.
        InterstitialAds.showAd(StartActivity.this);
        moreAppButton = findViewById(R.id.more_app);
        startButton = findViewById(R.id.startbutton);
        shareButton = findViewById(R.id.share_app);
        rateButton = findViewById(R.id.btn_rate);
        logoLayout = findViewById(R.id.logo);
        imageLayout = findViewById(R.id.image);
        tempAdContainer = findViewById(R.id.lytTempBig);
        adSpacer = findViewById(R.id.space);
        adFrame = findViewById(R.id.frame);
        spaceText = findViewById(R.id.tvSpace);
        adsScrollView = findViewById(R.id.ads);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        spaceText = findViewById(R.id.tvSpace);
        moreAppRecyclerView = findViewById(R.id.recycler_view);
        rootLayout = findViewById(R.id.relOut);
        moreTextView =findViewById(R.id.moreText);

        if (!SplashActivity.appList.isEmpty() && SplashActivity.appList != null) {
            // Collections.shuffle reorders the shared list in place, so SplashActivity.appList
            // itself has a new order after each creation of this screen.
            Collections.shuffle(SplashActivity.appList);
            MoreAppAdapter adapter = new MoreAppAdapter(SplashActivity.appList);
            moreAppRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

            moreAppRecyclerView.setAdapter(adapter);
        }else{
            // With no apps, the more-apps title and list are hidden and the root layout is shown.
            rootLayout.setVisibility(View.VISIBLE);
            moreTextView.setVisibility(View.GONE);
            moreAppRecyclerView.setVisibility(View.GONE);

        }


        //Ad space
        ViewGroup.LayoutParams layoutParams = adSpacer.getLayoutParams();
        // Integer division: for example, a screen height of 1920 gives a spacer 384 high.
        layoutParams.height = SplashActivity.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adSpacer.setLayoutParams(layoutParams);

        if (isNetworkAvailable()) {
            // The temporary ad container is shown while the native ad loads. AdLoadListener
            // receives the ad and StartAdListener receives load events, and both get this
            // activity.
            tempAdContainer.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.nativeAdPath);
            builder.forUnifiedNativeAd(new AdLoadListener(StartActivity.this));
            StartAdListener adListener = new StartAdListener(this);
            builder.withAdListener(adListener);
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // With no network, no ad is requested; the image layout is shown and the space text is
            // hidden.
            imageLayout.setVisibility(View.VISIBLE);
            spaceText.setVisibility(View.GONE);
        }




        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain-text share with the app name as subject and a body built from fixed text
                // plus this package's store page, sent through a system chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("text/plain");

                final String shareSub = Main_application.appName;

                String shareBody = "Check it out. GPS Satellite & Global Satellite Earth Map\n "
                        + "https://play.google.com/store/apps/details?id="
                        + StartActivity.this.getPackageName();
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                startActivity(
                        Intent.createChooser(
                                shareIntent, "Sharing Option"
                        )
                );
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName(); // package name of the app
                try {
                    // Tries the store app through a market URI first. If no activity handles it,
                    // ActivityNotFoundException leads to the web store page for the same package
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StartActivity.this, MoreAppAct.class);
                startActivity(intent);
            }
        });

        exitDialog = new BottomSheetDialog(this);

        // The buttons are looked up in the dialog's own layout after setContentView. Exit, cancel
        // and rate each go to their own listener class built with this activity.
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.setCancelable(false);

        Button tvYes = exitDialog.findViewById(R.id.btn_yes);
        Button tvNo = exitDialog.findViewById(R.id.btn_no);
        Button tvRate = exitDialog.findViewById(R.id.btn_rate);

        tvYes.setOnClickListener(new StartExitClickListener(this));
        tvNo.setOnClickListener(new StartCancelClickListener(this));
        tvRate.setOnClickListener(new RateClickListener(this));



    }


    /**
     * Counts the network as available only when an active network exists and reports connected;
     * unlike ServerListAct, it does not also check isAvailable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Keeps the list reference it is given, so it shows SplashActivity.appList in whatever order
     * the shuffle left it.
     */
    public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.MoreAppViewHolder> {

        public List<AppListResponse.AppInfo> items;

        public MoreAppAdapter(List<AppListResponse.AppInfo> data) {
            this.items = data;
        }

        @NonNull
        @Override
        public MoreAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_moreapp_list, parent, false);

            return new MoreAppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MoreAppViewHolder holder, int position) {
            AppListResponse.AppInfo item = items.get(position);

            // setSelected(true) lets a TextView laid out with marquee ellipsizing scroll a name
            // that is too long.
            holder.appName.setSelected(true);
            holder.appName.setText(item.appName);

            // Glide is tied to this activity's lifecycle and shows the placeholder drawable until
            // the icon at iconUrl has loaded.
            Glide.with(StartActivity.this)
                    .load(item.iconUrl)
                    .placeholder(R.drawable.ic_launcher_background)
                    .into(holder.appIcon);

            // Each row gets its own MoreAppClickListener, built with this adapter and that row's
            // item.
            holder.itemLayout.setOnClickListener(new MoreAppClickListener(this,item));

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class MoreAppViewHolder extends RecyclerView.ViewHolder {
            public ImageView appIcon;
            public TextView appName;
            public RelativeLayout itemLayout;

            /**
             * Looks up the icon, name and clickable row layout once per inflated row, so binding
             * does not search the view tree again.
             */
            public MoreAppViewHolder(@NonNull View v) {
                super(v);
                appIcon = v.findViewById(R.id.rv_imageView);
                appName = v.findViewById(R.id.rv_textView);
                itemLayout = v.findViewById(R.id.relativeLayout);
            }
        }


    }



}
