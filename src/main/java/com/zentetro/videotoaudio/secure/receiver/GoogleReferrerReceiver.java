/*
 * Receives install-referrer broadcasts and forwards the raw referrer string to SignalReceiver, but
 * only when it parses into a map with utm_source, source and uid keys.
 */
package com.zentetro.videotoaudio.secure.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.task.AppUtils;

import java.util.Map;

public class GoogleReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String referrer = intent.getStringExtra("referrer");
            Map<String, String> params = AppUtils.parseQueryParams(referrer);
            if(params!=null && params.containsKey("utm_source") && params.containsKey("source") && params.containsKey("uid")) {
                // The action string is SignalReceiver's class name, so that receiver must be
                // registered for this action to get the broadcast.
                context.sendBroadcast(new Intent(SignalReceiver.class.getName()).putExtra("referrer", referrer));
            }
        }catch (Exception e) {
            // Any failure, such as a missing extra, is printed and the referrer is not forwarded.
            e.printStackTrace();
        }
    }
}
