/*
 * A Retrofit callback that fills SplashActivity's static appList from an app list response. On
 * HTTP 200, each entry is copied into a new AppInfo and appended unless its package matches this
 * app's. Other status codes add nothing, and a failed call is cancelled.
 */
package app.ui.callbacks;

import app.vpn.main.api.AppListResponse;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppListCallback implements Callback<AppListResponse> {
    public final SplashActivity activity;

    public AppListCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AppListResponse> call, Response<AppListResponse> response) {
        if (response.code() == 200) {
            // Appends without clearing, so a second successful response adds its entries again.
            if (!response.body().apps.isEmpty()) {
                for (int i = 0; i < response.body().apps.size(); i++) {
                    AppListResponse.AppInfo appInfo = new AppListResponse.AppInfo();
                    appInfo.appName = response.body().apps.get(i).appName;
                    appInfo.iconUrl = response.body().apps.get(i).iconUrl;
                    appInfo.packageName = response.body().apps.get(i).packageName;
                    appInfo.description = response.body().apps.get(i).description;
                    // Skip this app itself
                    if (!appInfo.packageName.equals(activity.getPackageName()))
                        SplashActivity.appList.add(appInfo);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<AppListResponse> call, Throwable t) {
        call.cancel();
    }

}
