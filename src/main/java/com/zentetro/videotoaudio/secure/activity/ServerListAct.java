/*
 * Shows the free and paid VPN server lists on a two-page pager with pull-to-refresh, plus a banner
 * view and a native ad. onCreate builds both fragments, the pager adapter and a page listener.
 * When the VPN was connected at creation, the adapter and listener both put the paid list on page
 * 0; otherwise they put the free list there. currentServerList follows the visible page so the
 * refresh layout checks the right scrollable child. A swipe or a tap on the right toolbar icon
 * goes through loadData, which starts ServerFetchThread or sets its refreshRequested flag. A
 * broadcast with operation 105 then redraws both lists from the shared VpnManager config.
 */
package com.zentetro.videotoaudio.secure.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.zentetro.videotoaudio.secure.app.base.BaseAct;
import com.zentetro.videotoaudio.secure.view.CustomSwipeRefreshLayout;
import com.zentetro.videotoaudio.secure.view.CustomToolbar;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sellanor.freeunlimitedvpn.R;

import app.config.AdConfig;
import app.ads.InterstitialAds;
import app.ads.ServerListAdListener;
import app.ads.ServerListNativeAdLoader;
import app.ads.ServerListRefresher;
import app.model.json.ConfigSnapshot;
import app.secure.vpn.core.data.task.ServerFetchThread;
import app.fragment.BaseServerListFragment;
import app.fragment.ServerListFragment;
import app.vpn.core.VpnManager;
import app.vpn.model2.ServerNode;
import app.stat.session.NetworkInfoHelper;
import app.toolbar.ToolbarAction;
import app.task.AppUtils;


/**
 * Activity showing the server lists.
 */
public class ServerListAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {
    public CustomToolbar toolbar;
    public ImageView rightIcon;
    public VpnManager serverController;
    /**
     * List on the visible page, set in onCreate and by the page listener; updateScrollableChild
     * and onPageSelected pass its scrollableChild to the refresh layout.
     */
    public BaseServerListFragment currentServerList;
    public BaseServerListFragment freeServerList;
    public BaseServerListFragment paidServerList;
    public ViewPager viewPager;

    /**
     * VPN state read once in onCreate; it fixes the page order used by ServerPagerAdapter and
     * onPageSelected, and onResume compares the live state against it.
     */
    public boolean isVpnConnected = false;
    public CustomSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Registered near the end of onCreate and unregistered in onDestroy.
     */
    public UiUpdateReceiver uiReceiver;
    public NativeAdLayout nativeAdContainer;

    public LinearLayout adsTextLayout;

    public FrameLayout adViewContainer;
    public AdView adView;
    public RelativeLayout adsSpace;



    public UnifiedNativeAd unifiedNativeAd;
    public Dialog adDialog;
    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);

        InterstitialAds.showAd(ServerListAct.this);
        // Ads
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);

        adsTextLayout = findViewById(R.id.ads_text);


        adViewContainer = findViewById(R.id.ad_view_container);
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        // The banner view uses the same unit id as the native ad loader below and is attached to
        // its container right away.
        adView.setAdUnitId(AdConfig.nativeAdPath);
        adViewContainer.addView(adView);
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, AdConfig.carouselAdPlacementId);
        adsSpace = findViewById(R.id.ads_space);

        // Native ad, only loaded when a network is available
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; then both flags are false
        // and no native ad is requested.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        boolean isAvailable = activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        boolean isNetWorkAvailable = (isConnected && isAvailable);
        if (isNetWorkAvailable) {
            AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.nativeAdPath);
            // The loaded native ad goes to ServerListNativeAdLoader and load events go to
            // ServerListAdListener; both get this activity.
            builder.forUnifiedNativeAd(new ServerListNativeAdLoader(ServerListAct.this));
            ServerListAdListener serverListAdListener = new ServerListAdListener(this);
            builder.withAdListener(serverListAdListener);
            builder.build().loadAd(new AdRequest.Builder().build());
        }

        // API 23 is the first level that has the light status bar flag, which switches to dark
        // icons so they stay visible on the white bar set next.
        if (Build.VERSION.SDK_INT >= 23) {

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            getWindow().setStatusBarColor(Color.WHITE);

        }
        //for toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.menu_main_services));
        toolbar.setIconLeft(R.drawable.ic_back);
        toolbar.setOnTabClicklistener(new ToolbarAction(this));

        // Shared VpnManager; its config, ready, pendingCount, selectedServer and handler are all
        // used by methods below.
        serverController = VpnManager.instance;
        isVpnConnected = NetworkInfoHelper.isVpnConnected(context);

        rightIcon = findViewById(R.id.tb_right_icon);

        swipeRefreshLayout = findViewById(R.id.service_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Both are the same fragment class; which one counts as free or paid comes only from the
        // page-to-list mapping.
        freeServerList = new ServerListFragment();
        paidServerList = new ServerListFragment();

        ViewPager viewpager = findViewById(R.id.service_viewpager);
        ServerPagerAdapter adapter = new ServerPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewPager = viewpager;

        // While the pager is in state 1, pull-to-refresh is disabled so a sideways drag isn't
        // taken as a refresh. It is re-enabled for any other state. While a refresh runs, the
        // enabled state is left as it is.
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (swipeRefreshLayout.isRefreshing()) return;
                if (state == 1) {
                    if (swipeRefreshLayout.isEnabled())
                        swipeRefreshLayout.setEnabled(false);
                } else {
                    if (!swipeRefreshLayout.isEnabled())
                        swipeRefreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onPageSelected(int pageIndex) {
                if (isVpnConnected) {

                    // Page order depends on the VPN state. When connected, page 0 is the paid
                    // list; otherwise page 0 is the free list. ServerPagerAdapter.getItem uses the same mapping.
                    currentServerList = pageIndex == 0 ? paidServerList : freeServerList;

                } else {
                    currentServerList = pageIndex == 0 ? freeServerList : paidServerList;
                }
                // The refresh layout's scroll check is moved to the newly shown list's scrollable
                // child.
                swipeRefreshLayout.setScrollableChildView(currentServerList.scrollableChild);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        };

        this.viewPager.addOnPageChangeListener(onPageChangeListener);

        this.viewPager.setCurrentItem(0);

        // Set directly rather than waiting for onPageSelected, using the same mapping: page 0 is
        // the paid list when connected and the free list otherwise.
        currentServerList = isVpnConnected ? paidServerList : freeServerList;
        for (View v : new View[] {
                rightIcon
        }) {
            // Only the right toolbar icon is wired here; onClick compares the view against it.
            v.setOnClickListener(this);
        }

        // Register BroadcastReceiver for UI update broadcasts
        IntentFilter uiUpdateintent = new IntentFilter("secure_handler_operation_on_mainactivity");
        uiReceiver = new UiUpdateReceiver();
        registerReceiver(uiReceiver, uiUpdateintent);

        adDialog = new Dialog(this);
        adDialog.setContentView(R.layout.ads_dialog_layout);
        // The transparent window background leaves only the ad dialog layout visible, and
        // setCancelable(false) stops back presses and outside taps from closing it.
        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adDialog.setCancelable(false);
    }

    @Override
    public void onDestroy() {
        // Guarded because the receiver is assigned only partway through onCreate.
        if (uiReceiver != null) {
            unregisterReceiver(uiReceiver);
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload both lists when the VPN state differs from the one seen on creation
        if (isVpnConnected != NetworkInfoHelper.isVpnConnected(context)) {
            try {
                // Any exception from the reload is dropped and the lists keep their previous
                // contents.
                ConfigSnapshot json = serverController.config;
                paidServerList.showServers(json);
                freeServerList.showServers(json);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // backHandler comes from BaseAct; the interstitial is requested after it has handled the
        // back press.
        backHandler.handleBack();
        InterstitialAds.showAd(ServerListAct.this);

    }


    public class UiUpdateReceiver extends BroadcastReceiver {
        public UiUpdateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // finishing comes from BaseAct; broadcasts that arrive while the screen is closing are
            // ignored.
            if (ServerListAct.this.finishing) return;

            if (TextUtils.equals(intent.getAction(), "secure_handler_operation_on_mainactivity")) {

                // A missing operation extra reads as -1 and falls through. Only 105 with
                // need_to_update_ui set to true schedules a redraw.
                switch (intent.getIntExtra("operation", -1)) {
                    case 105:
                        if (intent.getBooleanExtra("need_to_update_ui", false)) {
                            // Show the updated servers after a short delay
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (finishing)
                                        return;

                                    try {
                                        ConfigSnapshot json = serverController.config;
                                        paidServerList.showServers(json);
                                        freeServerList.showServers(json);
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }

                                    // If the spinner still shows after the reload, ServerListRefresher
                                    // is posted 100 ms later.
                                    if (swipeRefreshLayout.isRefreshing()) {
                                        handler.postDelayed(new ServerListRefresher(ServerListAct.this), 100);
                                    }
                                }
                            }, 500);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == rightIcon) {
            // The spinner is started only if it is not already showing. The tap then takes the
            // same path as loadData().
            if (!swipeRefreshLayout.isRefreshing()) {
                // The spinner is turned on by hand because a tap, unlike a swipe, does not start
                // it.
                swipeRefreshLayout.setRefreshing(true);
            }
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        // Called by the refresh layout when the user pulls down; the spinner is already showing at
        // that point.
        loadData();
    }

    @Override
    public void loadData() {

        // With no network, a toast is shown, the refresher is scheduled if the spinner shows, and no
        // fetch starts.
        if (!AppUtils.isNetworkConnected(context)) {
            Toast.makeText(context, R.string.tip_no_network_desc, Toast.LENGTH_SHORT).show();
            if (swipeRefreshLayout.isRefreshing()) {
                handler.postDelayed(new ServerListRefresher(ServerListAct.this), 100);
            }
            return;
        }
        // When no fetch is running, a new ServerFetchThread is started, and pendingCount on the
        // manager goes up first if the manager is ready. When a fetch is already running,
        // refreshRequested is set instead of starting a second thread.
        if (!ServerFetchThread.isRunning) {
            if (serverController.ready)
                serverController.pendingCount++;
            new ServerFetchThread(context, true).start();
        } else
            ServerFetchThread.refreshRequested = true;
    }

    @Override
    public void updateScrollableChild() {
        // Lets a fragment tell the refresh layout which child to check, using whichever list is
        // currently visible.
        swipeRefreshLayout.setScrollableChildView(currentServerList.scrollableChild);
    }

    public void selectServer(ServerNode sv) {
        VpnManager manager = serverController;
        // The choice is stored on the shared manager, and SelectServerTask is posted to the
        // manager's handler, so the switch runs later on that handler. The screen then finishes
        // and result 107 is sent through NetworkInfoHelper.
        manager.selectedServer = sv;
        manager.handler.post(manager.new SelectServerTask());
        finish();
        NetworkInfoHelper.notifyResult(context, 107);
    }

    /**
     * View pager fragment adapter for the server lists
     */
    public class ServerPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps the two fragments attached to the given manager once they are
         * created.
         */
        public ServerPagerAdapter(FragmentManager m) {
            super(m);
        }

        @Override
        public Fragment getItem(int position) {
            // Must stay in step with onPageSelected. For example, when connected, position 0 gives
            // paidServerList and position 1 gives freeServerList.
            if (isVpnConnected) {
                return position == 0 ? paidServerList : freeServerList;
            }
            return position == 0 ? freeServerList : paidServerList;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, one for each list.
            return 2;
        }
    }

}
