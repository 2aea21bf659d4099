/*
 * Receives each native ad the start screen's loader delivers and renders it into the activity's
 * adPlaceholder. The activity's unifiedNativeAd field holds the one live ad: a new arrival
 * destroys the old one and takes its place, and the first arrival swaps the placeholder in for
 * tempAdContainer. The ad view is inflated from google_native, its asset views are registered,
 * each asset is shown or hidden by what the ad carries, and setNativeAd binds it before the view
 * replaces the placeholder's content.
 */
package app.ads;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;
import com.sellanor.freeunlimitedvpn.R;
import com.zentetro.videotoaudio.secure.activity.StartActivity;

import common.util.StringUtils;

/**
 * Puts a loaded native ad into the start screen's placeholder, replacing any ad already shown
 * there.
 */
public class AdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final StartActivity activity;

    public AdLoadListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Only one ad is held: the previous one is destroyed first.
        if (activity.unifiedNativeAd != null) {
            activity.unifiedNativeAd.destroy();
        }
        activity.unifiedNativeAd = unifiedNativeAd;
        // The first ad takes the loading placeholder's place.
        if (activity.adPlaceholder.getVisibility() == ViewGroup.GONE) {
            activity.adPlaceholder.setVisibility(ViewGroup.VISIBLE);
            activity.tempAdContainer.setVisibility(ViewGroup.GONE);
        }
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // The media view is a fifth of the screen height SplashActivity recorded, e.g. 400 px on a
        // 2000 px screen, and spans the full width.
        layoutParams.height = SplashActivity.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(layoutParams);
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // A missing icon removes its slot (GONE); a missing body or call to action below is made
        // INVISIBLE instead, so its space stays.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(ViewGroup.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(ViewGroup.VISIBLE);
        }
        // When setHeadlineGetBody returns null the body view is made invisible; otherwise the body
        // text goes on the view that setBodyVisibility returns when given VISIBLE.
        if (StringUtils.setHeadlineGetBody(unifiedNativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(ViewGroup.INVISIBLE);
        } else {
            ((TextView) StringUtils.setBodyVisibility(adView, ViewGroup.VISIBLE)).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(ViewGroup.INVISIBLE);
        } else {
            ((Button) StringUtils.setCallToActionVisibility(adView, ViewGroup.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }
        // Binding comes after every asset view is set; the placeholder is then cleared so it holds
        // only this one ad view.
        adView.setNativeAd(unifiedNativeAd);
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
        // The frame gets its border only once an ad is in place.
        activity.adFrame.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bordergoogle));
    }
}
