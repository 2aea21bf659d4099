/*
 * onReceive stores a forwarded referrer string in an encrypted file. The separate static
 * sendSignal parses a referrer and starts a ReferrerTask only when registration info already
 * exists.
 */
package com.zentetro.videotoaudio.secure.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.stat.session.NetworkInfoHelper;
import app.stat.session.VpnStateStore;
import app.core.sdk.base.net.task.ReferrerTask;
import app.task.AppUtils;

import java.util.Map;

public class SignalReceiver extends BroadcastReceiver {

    public static void sendSignal(Context context, String referrer) {
        Map<String, String> params = AppUtils.parseQueryParams(referrer);
        if(params==null) {
            return;
        }
        // Without registration info the referrer is not sent.
        if(VpnStateStore.getRegisterInfo(context)!=null) {
            try {
                // The uid must parse as a long; for example uid=abc, or a missing uid, makes
                // Long.parseLong throw, and the catch below only prints it.
                new ReferrerTask(context, Long.parseLong(params.get("uid")), params.get("utm_source"), params.get("source")).start();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Any write failure is printed and the referrer is not stored.
            AppUtils.writeEncryptedFile(NetworkInfoHelper.getFilePath(context, "referrer"), intent.getStringExtra("referrer"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
