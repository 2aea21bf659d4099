/*
 * Drives the main screen: it wires the connect panel, the server row and the drawer menu, loads
 * one native ad when the network is up, and keeps the display in step with VpnManager.instance.
 * updateStatus is the single redraw path; it runs in onStart, after each connect tap, and whenever
 * the operation broadcast arrives between onStart and onStop. Connecting may first need the system
 * VPN consent, and the app filter screen's result triggers a reconnect; both come back through
 * onActivityResult. The drawer and the session byte counters are static, so they outlive a single
 * fragment instance.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.LocationAct;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.MoreAppAct;
import com.sellanor.freeunlimitedvpn.Main_application;
import com.sellanor.freeunlimitedvpn.R;
import com.zentetro.videotoaudio.secure.activity.DisconnectAct;
import com.zentetro.videotoaudio.secure.activity.ProxyAppAct;
import com.zentetro.videotoaudio.secure.activity.ServerListAct;
import com.zentetro.videotoaudio.secure.view.VpnStatusView;

import java.util.Locale;

import app.config.AdConfig;
import app.task.AppUtils;
import app.vpn.core.ConnectState;
import app.vpn.core.VpnManager;
import app.vpn.model2.ServerInfo;
import base.app.vpn.client.ads.AdsHelper;

/**
 * The main screen: the connect panel, the server in use, the drawer with the app's other screens,
 * and a native ad.
 */
public class MainFragment extends Fragment implements View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell the consent result from the app filter's.
     */
    public static final int REQUEST_VPN_CONSENT = 1;
    public static final int REQUEST_APP_FILTER = 2;
    /**
     * How long a connection may stay CONNECTING before statusView's timeout task runs: 30000 ms,
     * i.e. 30 seconds.
     */
    public static final long CONNECT_TIMEOUT_MILLIS = 30000;

    /**
     * Public and static; each onCreateView assigns it anew.
     */
    public static DrawerLayout drawerLayout;
    /** Bytes received during the session, as NotificationHelper adds them up. */
    public static long downloadBytes;
    /** Bytes sent during the session, as NotificationHelper adds them up. */
    public static long uploadBytes;

    public Context context;
    public UnifiedNativeAd unifiedNativeAd;
    public FrameLayout adPlaceholder;
    public FrameLayout bigAdContainer;
    public FrameLayout frameLayout;
    public VpnStatusView statusView;
    public ImageView serverFlag;
    public TextView serverName;

    /**
     * Registered only between onStart and onStop; any broadcast on the operation action, whatever
     * its code, just redraws.
     */
    public final BroadcastReceiver operationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateStatus();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onStart, onStop and the click handlers use this context, so they rely on onCreateView
        // having run.
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        drawerLayout = view.findViewById(R.id.drawer_layout);
        statusView = view.findViewById(R.id.vpn_status_view);
        statusView.setSignalImpl(new AdsHelper.Listener(this));
        serverFlag = view.findViewById(R.id.server_flag);
        serverName = view.findViewById(R.id.server_name);
        adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
        bigAdContainer = view.findViewById(R.id.lytTempBig);
        frameLayout = view.findViewById(R.id.frame);
        // The menu button, the server row and every drawer item share this fragment's onClick,
        // which tells them apart by view id.
        for (int id : new int[]{R.id.btn_menu, R.id.server_layout, R.id.menu_servers, R.id.menu_app_filter,
                R.id.menu_location, R.id.menu_more_apps, R.id.menu_rate, R.id.menu_share}) {
            view.findViewById(id).setOnClickListener(this);
        }

        // The ad is requested once per created view and only with a network; both loader callbacks
        // receive this fragment.
        if (AppUtils.isNetworkConnected(context)) {
            new AdLoader.Builder(context, AdConfig.nativeAdPath)
                    .forUnifiedNativeAd(new MainNativeAdLoader(this))
                    .withAdListener(new MainAdListener(this))
                    .build().loadAd(new AdRequest.Builder().build());
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with the unregistration in onStop; updateStatus then catches up
        // on any state change missed while stopped.
        context.registerReceiver(operationReceiver, new IntentFilter("secure_handler_operation_on_mainactivity"));
        updateStatus();
    }

    @Override
    public void onStop() {
        context.unregisterReceiver(operationReceiver);
        statusView.stopTimer();
        super.onStop();
    }

    /**
     * The panel's button: connects when idle, disconnects a connection that is up or being set
     * up. Taps while the connection is being prepared are ignored.
     */
    public void onConnectClick() {
        VpnManager manager = VpnManager.instance;
        // While the connect task is still preparing, taps do nothing; a connecting or connected
        // state means this tap disconnects.
        if (manager.isStarting()) {
            return;
        }
        if (manager.isConnected() || manager.isConnecting()) {
            disconnect();
            return;
        }
        // The byte counters restart for the new session before connecting.
        downloadBytes = 0;
        uploadBytes = 0;
        // A non-null intent is the system consent screen: nothing was started, and
        // onActivityResult connects again once it is approved.
        Intent consent = manager.connect(null);
        if (consent != null) {
            startActivityForResult(consent, REQUEST_VPN_CONSENT);
        }
        updateStatus();
    }

    /**
     * Ends the connection and, for a session that was up, shows its report.
     */
    public void disconnect() {
        VpnManager manager = VpnManager.instance;
        ServerInfo server = manager.getServer();
        boolean wasConnected = manager.isConnected();
        // The duration is read before disconnect changes the state and is clamped at 0; e.g. 3725
        // s formats as 01:02:05.
        long seconds = Math.max(0, (System.currentTimeMillis() - manager.connectTime) / 1000);
        manager.disconnect();
        // Only a session that was connected gets a report; cancelling while still connecting shows
        // none.
        if (wasConnected && server != null) {
            Intent report = new Intent(context, DisconnectAct.class);
            report.putExtra("countryname", server.country);
            report.putExtra("ipaddress", server.ip);
            report.putExtra("con_time", String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            report.putExtra("drawable", flagOf(context, server));
            startActivity(report);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or denied result does nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_VPN_CONSENT) {
            VpnManager.instance.connect(null);
        } else if (requestCode == REQUEST_APP_FILTER) {
            // Coming back from the app filter with OK restarts the tunnel so the new list of
            // excluded apps applies.
            VpnManager.instance.reconnect();
        }
    }

    /**
     * Brings the panel and the server row in line with the connection.
     */
    public void updateStatus() {
        // Guards against a broadcast or onStart that arrives before onCreateView has set the
        // views.
        if (statusView == null) {
            return;
        }
        VpnManager manager = VpnManager.instance;
        ConnectState state = manager.getConnectState();
        // The spinner shows both while the connect task prepares and while the tunnel is
        // CONNECTING.
        boolean connecting = manager.isStarting() || manager.isConnecting();
        statusView.progressView.setVisibility(connecting ? View.VISIBLE : View.GONE);
        // Leaving CONNECTING in any direction cancels a pending timeout task.
        if (!manager.isConnecting()) {
            statusView.removeCallbacks(statusView.connectTimeoutTask);
        }
        // isRunning needs both CONNECTED and a running tunnel service; CONNECTED with the service
        // down falls to the else branch and reads as disconnected.
        if (manager.isRunning()) {
            statusView.refreshStatusText();
            statusView.startTimer();
        } else {
            statusView.stopTimer();
            if (connecting) {
                statusView.connectButton.setText(R.string.op_connecting);
                statusView.statusText.setText(R.string.op_connecting);
                if (manager.isConnecting()) {
                    // Removing before posting keeps one timeout pending, so each redraw during
                    // CONNECTING restarts the 30-second window.
                    statusView.removeCallbacks(statusView.connectTimeoutTask);
                    statusView.postDelayed(statusView.connectTimeoutTask, CONNECT_TIMEOUT_MILLIS);
                }
            } else {
                statusView.connectButton.setText(R.string.op_connect);
                // FAIL and ERROR share the failure text, NET_ERROR gets the no-network text, and
                // any other idle state reads as disconnected.
                statusView.statusText.setText(state == ConnectState.FAIL || state == ConnectState.ERROR
                        ? R.string.op_connect_failed : state == ConnectState.NET_ERROR
                        ? R.string.tip_no_network_desc : R.string.op_disconnected);
                statusView.updateConnectionStatus(false);
            }
        }
        ServerInfo server = manager.getServer();
        // With no server chosen yet, the row shows the fastest-server label with the app logo.
        if (server == null) {
            serverName.setText(R.string.server_fastest);
            serverFlag.setImageResource(R.drawable.ic_logo_app);
        } else {
            String name = new Locale("", server.country).getDisplayCountry();
            serverName.setText(server.area == null || server.area.isEmpty() ? name : name + " - " + server.area);
            serverFlag.setImageResource(flagOf(context, server));
        }
    }

    /** The flag drawable of the server's country, 0 when there is none. */
    public static int flagOf(Context context, ServerInfo server) {
        // Looks up a drawable named flag_ plus the lower-cased country code, e.g. "US" resolves
        // flag_us; getIdentifier returns 0 when no such drawable exists.
        return context.getResources().getIdentifier("flag_" + server.country.toLowerCase(Locale.US), "drawable",
                context.getPackageName());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The menu button only opens the drawer; every other id closes it before acting.
        if (id == R.id.btn_menu) {
            drawerLayout.openDrawer(GravityCompat.START);
            return;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        if (id == R.id.server_layout || id == R.id.menu_servers) {
            startActivity(new Intent(context, ServerListAct.class));
        } else if (id == R.id.menu_app_filter) {
            // Opened for a result so that an OK return triggers the reconnect in onActivityResult.
            startActivityForResult(new Intent(context, ProxyAppAct.class), REQUEST_APP_FILTER);
        } else if (id == R.id.menu_location) {
            startActivity(new Intent(context, LocationAct.class));
        } else if (id == R.id.menu_more_apps) {
            startActivity(new Intent(context, MoreAppAct.class));
        } else if (id == R.id.menu_rate) {
            // Tries the store app's market link first and falls back to the web page when no app
            // handles it.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        } else if (id == R.id.menu_share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, Main_application.appName);
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
            startActivity(Intent.createChooser(share, "Sharing Option"));
        }
    }
}
