/*
 * Lists other apps taken from SplashActivity's static appList, shuffled, or shows a fallback
 * layout when that list is null or empty. Each row loads its icon with Glide and sends clicks on
 * the row and on the install button to listener objects that receive the adapter and the app item.
 * openInPlayStore opens the store app, and if no store app is installed it opens the web store
 * page instead. The activity also requests interstitials on entry and on back, attaches a banner
 * AdView, and loads a unified native ad only when a network is connected.
 */
package com.sellanor.freeunlimitedvpn.All_ui.All_activitys;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sellanor.freeunlimitedvpn.R;

import app.ads.InterstitialAds;
import app.config.AdConfig;
import app.ui.callbacks.MoreAppNativeAdListener;
import app.ui.callbacks.MoreAppAdListener;
import app.ui.callbacks.MoreAppItemClickListener;
import app.ui.callbacks.MoreAppItemTapListener;
import app.vpn.main.api.AppListResponse;

import java.util.Collections;
import java.util.List;

public class MoreAppAct extends Activity {
    public RecyclerView recyclerView;

    public UnifiedNativeAd nativeAd;
    public RelativeLayout adsSpace;
    public NativeAdLayout nativeAdContainer;
    public FrameLayout adViewContainer;
    public AdView adView;
    public LinearLayout adsTextContainer;
    public RelativeLayout outLayout;

@Override
public void onBackPressed() {
    super.onBackPressed();
    // Default back handling runs first and finishes the activity, then the interstitial is
    // requested with this activity.
    InterstitialAds.showAd(this);
}
@Override
public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_more_app);
    InterstitialAds.showAd(this);
    ImageView imageView = findViewById(R.id.tb_left_icon);
    // The toolbar's left icon finishes the activity directly, so this exit path does not request
    // the interstitial that onBackPressed does.
    imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    });
    outLayout = findViewById(R.id.relOut);
    recyclerView = findViewById(R.id.recycler_view);
    // When the list is null or empty, the relOut layout is shown and the list is hidden. In that
    // case no adapter is set.
    if (SplashActivity.appList == null || SplashActivity.appList.isEmpty()) {
        outLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    } else {
        // The shuffle works in place on the shared static list, so SplashActivity.appList itself
        // is reordered each time this screen opens.
        Collections.shuffle(SplashActivity.appList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new AppListAdapter(this, SplashActivity.appList));
    }
    nativeAdContainer = findViewById(R.id.native_banner_ad_container);
    adsTextContainer = findViewById(R.id.ads_text);
    adViewContainer = findViewById(R.id.ad_view_container);
    adView = new AdView(this);

    // The banner takes AdConfig.nativeAdPath as its unit id, the same id the native AdLoader uses
    // below.
    adView.setAdUnitId(AdConfig.nativeAdPath);
    adViewContainer.addView(adView);
    NativeBannerAd nativeBannerAd = new NativeBannerAd(this, AdConfig.carouselAdPlacementId);
    this.adsSpace = findViewById(R.id.ads_space);

    NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    // Counts as online only if there is an active network that reports both connected and
    // available. A null active network, such as in airplane mode, means offline.
    boolean isInternetAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();


        // When offline, no AdLoader is built and no native ad request is made.
        if (isInternetAvailable) {
            AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.nativeAdPath);
            builder.forUnifiedNativeAd(new MoreAppNativeAdListener(this));
            // The unified native ad listener gets the delivered ad, the ad listener gets load
            // events, and both hold this activity. The request uses a default AdRequest.
            builder.withAdListener(new MoreAppAdListener(this)).build().loadAd(new AdRequest.Builder().build());
        }

}



    /**
     * Binds AppInfo entries to rows of moreapp_act_list. It also gives the row listeners a method
     * for opening the store.
     */
    public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<AppListResponse.AppInfo> apps;
        public Context context;

        /**
         * Looks up each row's views once, so binding only sets their contents.
         */
        public class AppViewHolder extends RecyclerView.ViewHolder {

            public ImageView icon;
            public TextView title;

            public Button installButton;

            public RelativeLayout container;

            public AppViewHolder(View view) {
                super(view);

                icon = view.findViewById(R.id.rv_imageView);
                installButton = view.findViewById(R.id.btn_ins);
                title = view.findViewById(R.id.rv_textView);
                container = view.findViewById(R.id.relativeLayout);
            }
        }


        /**
         * Stores the caller's list by reference. The rows therefore follow the same list object
         * that MoreAppAct shuffles.
         */
        public AppListAdapter(Context context, List<AppListResponse.AppInfo> apps) {
            this.context = context;
            this.apps = apps;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapp_act_list, parent, false);

            return new AppViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AppViewHolder holder = (AppViewHolder) viewHolder;
            final AppListResponse.AppInfo app = apps.get(position);
            // Selecting the title lets a marquee ellipsize, if the layout sets one, scroll long
            // app names.
            holder.title.setSelected(true);
            holder.title.setText(app.appName);
            // The launcher background drawable is shown until the icon at iconUrl finishes
            // loading.
            Glide.with(context).load(app.iconUrl).placeholder(R.drawable.ic_launcher_background).into(holder.icon);
            holder.container.setOnClickListener(new MoreAppItemClickListener(this, app));
            holder.installButton.setOnClickListener(new MoreAppItemTapListener(this, app));
        }
        public void openInPlayStore(Context context, String packageName) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
        @Override
        public int getItemCount() {
            // The row count is the list's current size, so an empty list shows no rows.
            return apps.size();
        }

    }
}
