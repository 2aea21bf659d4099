/*
 * Shows the VPN connection panel: it inflates a fixed layout, keeps its button, labels and
 * spinner, and prepares a non-cancelable dialog. Clicks on the connect button or its layout go to
 * the connect handler reached through the SignalImpl set by setSignalImpl. While the VPN runs,
 * startTimer ticks once a second. Each tick posts durationTask so that updateDuration writes the
 * elapsed time into the status label as hours:minutes:seconds, counted from a start time kept in
 * VpnStateStore. The up and down speed labels are static, so every instance shares one pair, taken
 * on attach and released on detach.
 */
package com.zentetro.videotoaudio.secure.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.util.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sellanor.freeunlimitedvpn.R;
import com.veltazo.lib.SignalService;

import base.app.vpn.client.ads.AdsHelper;
import base.app.vpn.client.session.SignalImpl;
import app.stat.session.VpnStateStore;
import app.vpn.core.ConnectState;
import app.vpn.core.VpnManager;
import app.vpn.model2.ServerInfo;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class VpnStatusView extends FrameLayout implements View.OnClickListener {
    public Context context;
    public SignalImpl signalImpl;
    public TextView connectButton;
    public RelativeLayout connectLayout;
    /**
     * These fields are static: they hold the labels of the panel that is attached, and none once
     * it is detached.
     */
    public static TextView downTextView;
    public static TextView upTextView;

    public TextView statusText;
    public SpinKitView progressView;

    public Activity activity;

    public boolean attachedToWindow;


    public boolean timerRunning;
    public Timer timer;
    public Dialog dialog;
    public boolean started;
    public static String upSpeedLabel;
    public static String downSpeedLabel;

    public VpnManager vpnManager;

    public VpnStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new Handler();
        started = false;
        // The context must be an Activity; any other context makes this cast throw.
        activity = (Activity) context;
        timerRunning = false;

        initViews(context);
    }


    public final void initViews(Context context) {
        if (context == null) {
            return;
        }
        // The manager singleton is read once here. If it is null at this moment, startTimer never
        // schedules, and updateConnectionStatus treats the VPN as disconnected.
        vpnManager = VpnManager.instance;
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.vpn_connect_layout, this);
        connectButton = findViewById(R.id.vpn_connect);
        connectLayout = findViewById(R.id.connlayout);
        downTextView = findViewById(R.id.down);
        upTextView = findViewById(R.id.up);
        statusText = findViewById(R.id.connstatus);
        progressView = findViewById(R.id.donut_progress);


        connectButton.setOnClickListener(this);
        connectLayout.setOnClickListener(this);

        // The dialog is only prepared here, not shown. setCancelable(false) keeps the back key and
        // outside taps from closing it, and the transparent window background lets only its layout
        // show.
        dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.ads_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
    }


    /**
     * Runs on the Timer's background thread. It therefore only posts durationTask to
     * durationHandler, which runs it on the thread that built this view, where the labels may be
     * changed.
     */
    public class StatusTimerTask extends TimerTask {
        @Override
        public void run() {
            durationHandler.post(durationTask);
        }
    }

    /**
     * Schedules only while the VPN runs and no timer is active, cancelling any leftover timer
     * first. The first tick comes after 1000 ms, then one every 1000 ms.
     */
    public final void startTimer() {
        if (vpnManager != null && vpnManager.isRunning()) {
            if (timer == null || !timerRunning) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                timerRunning = true;
                timer = new Timer();
                timer.schedule(new StatusTimerTask(), 1000, 1000);
            }
        }
    }


    /**
     * Clearing the flag and the reference lets the next startTimer build a new Timer, since a
     * cancelled java.util.Timer cannot take new tasks.
     */
    public final void stopTimer() {
        timerRunning = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void checkServerStatus() {
        if (vpnManager != null && vpnManager.pendingCount == 0)
            return;
        if (vpnManager != null && vpnManager.serverNode != null && vpnManager.serverNode.info != null
                && !TextUtils.isEmpty(vpnManager.serverNode.info.area)) {
        }
    }

    public void updateConnectionStatus(boolean show_msg) {
        // only check the server while nothing is connecting or connected
        boolean disconnected;
        if (vpnManager != null) {
            // Disconnected only when the state is neither CONNECTING nor CONNECTED, the manager is
            // neither running nor starting, and SignalService reports no connection; a missing
            // manager also counts as disconnected.
            disconnected = vpnManager.getConnectState() != ConnectState.CONNECTING
                    && vpnManager.getConnectState() != ConnectState.CONNECTED
                    && !vpnManager.isRunning()
                    && !vpnManager.isStarting()
                    && !SignalService.isConnected();
        } else {
            disconnected = true;
        }
        if (disconnected) {
            checkServerStatus();
        }
    }


    public void resetDash() {
        setDashValue(0);
    }

    private void setDashValue(int i) {}

    public void setProgressDuration(int time) {}


    public void refreshStatusText() {
        // Needs vpnManager to be non-null. Both the button and the status label get the connected
        // text, and the connected views are refreshed only when a server node exists.
        if (vpnManager.isRunning()) {
            connectButton.setText(R.string.op_connected);
            statusText.setText(R.string.op_connected);
            if(vpnManager.serverNode!=null){
                try {
                    if(vpnManager.config!=null&&vpnManager.config.servers!=null){
                        for (ServerInfo se :  vpnManager.config.servers){
                            if(TextUtils.equals(vpnManager.serverNode.info.ip, se.ip)){
                                break;
                            }
                        }
                    }
                }catch (NullPointerException n){}
                updateConnectedViews();
            }
        } else if (vpnManager.getConnectState() == ConnectState.CONNECTING) {
        }
    }


    /**
     * Reports the flag kept by the attach and detach callbacks below.
     */
    @Override
    public boolean isAttachedToWindow() {
        return attachedToWindow;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        // The shown panel's labels are the ones the traffic updates reach.
        downTextView = findViewById(R.id.down);
        upTextView = findViewById(R.id.up);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        // A panel that is no longer shown lets go of the shared labels, so its screen is not kept.
        if (downTextView == findViewById(R.id.down)) {
            downTextView = null;
            upTextView = null;
        }
    }


    public Runnable durationTask = new Runnable() {
        @Override public void run() {
            updateDuration();
        }
    };

    public Runnable connectTimeoutTask = new Runnable() {
        @Override public void run() {
            // Records a connect timeout in the stat parameters, then has the manager mark the
            // attempt as failed.
            Utils.getStatParams(context).put("connect_time_out", String.valueOf(true));
            vpnManager.setConnectFail();
        }
    };

    private void updateDuration() {
        long t = VpnStateStore.getConnectedTime(context);
        // A value of 0 or less means no start time is stored. Now is stored instead, so the
        // display starts at 00:00:00.
        if (t <= 0) {
            t = System.currentTimeMillis();
            VpnStateStore.setConnectedTime(context, t);
        }
        long connectedSeconds = (System.currentTimeMillis() - t) / 1000;
        // A negative elapsed time, as after the clock is set back, restarts the count from now.
        if (connectedSeconds < 0) {
            VpnStateStore.setConnectedTime(context, System.currentTimeMillis());
            connectedSeconds = 0;
        }
        int hour = 0;
        int minute = 0;
        int second = 0;
        int days = 0;

        // Splits the seconds into days, hours, minutes and seconds; e.g. 90061 s gives 1 day with
        // 3661 left, then 1 h, 1 min and 1 s.
        if (connectedSeconds >= 86400) {
            days = (int) (connectedSeconds / 86400);
            connectedSeconds -= days * 86400;

            hour = (int) (connectedSeconds / 3600);
            connectedSeconds -= hour * 3600;

            minute = (int) (connectedSeconds / 60);
            second = (int) (connectedSeconds % 60);
        } else if (connectedSeconds >= 3600) {
            hour = (int) (connectedSeconds / 3600);
            connectedSeconds -= hour * 3600;

            minute = (int) (connectedSeconds / 60);
            second = (int) (connectedSeconds % 60);
        } else if (connectedSeconds >= 60) {
            minute = (int) (connectedSeconds / 60);
            second = (int) (connectedSeconds % 60);
        } else {
            second = (int) connectedSeconds;
        }
        // Days fold back into hours, so 90061 s prints 25:01:01 and hours are not capped at 24.
        if (days > 0) {
            hour += days * 24;
        }
        // %02d pads each part to two digits, so 65 s shows 00:01:05; Locale.US keeps ASCII digits
        // whatever the device language.
        String duration = String.format(Locale.US, "%s:%s:%s",
                String.format(Locale.US, "%02d", hour),
                String.format(Locale.US, "%02d", minute),
                String.format(Locale.US, "%02d", second));
        statusText.setText(duration);
        updateProgress();
    }

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler durationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public final void updateProgress() {
    }

    public final void updateConnectedViews() {
    }

    @Override
    public void onClick(View v) {
        // The button and its surrounding layout lead to the same call. signalImpl must be an
        // AdsHelper.Listener, or the cast throws.
        if (v == connectButton) {
            if (signalImpl != null) {
                new StringBuilder("vpn_connect...f2019t...1111111").append(signalImpl).toString();
                ((AdsHelper.Listener) signalImpl).outer.onConnectClick();
            }else{
                new StringBuilder("vpn_connect...elseeeee...2222222222").append(signalImpl).toString();
            }


        }else if((v == null&&signalImpl!=null)||v == connectLayout){
            if (signalImpl != null) {
                new StringBuilder("vpn_connect...f2019t...1111111").append(signalImpl).toString();
                ((AdsHelper.Listener) signalImpl).outer.onConnectClick();
            }else{
                new StringBuilder("vpn_connect...elseeeee...2222222222").append(signalImpl).toString();
            }
        }

    }

    /**
     * Until this is called, clicks reach no connect handler.
     */
    public void setSignalImpl(SignalImpl signalImpl) {
        this.signalImpl = signalImpl;
    }
}
