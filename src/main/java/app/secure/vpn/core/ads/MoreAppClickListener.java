package app.secure.vpn.core.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zentetro.videotoaudio.secure.activity.StartActivity;

import app.vpn.main.api.AppListResponse;

/**
 * Opens the store page of an app in the start screen's strip: the store app when there is one,
 * else the web page.
 */
public class MoreAppClickListener implements View.OnClickListener {
    public final StartActivity.MoreAppAdapter adapter;
    public final AppListResponse.AppInfo item;

    public MoreAppClickListener(StartActivity.MoreAppAdapter adapter, AppListResponse.AppInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + item.packageName)));
        }
    }
}
