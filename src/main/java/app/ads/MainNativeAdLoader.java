package app.ads;

import android.view.LayoutInflater;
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

import common.util.StringUtils;

/**
 * Puts a loaded native ad into the main fragment's placeholder, replacing any ad already shown
 * there.
 */
public class MainNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainFragment activity;

    public MainNativeAdLoader(MainFragment mainFragment) {
        this.activity = mainFragment;
    }

    @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad is destroyed before its reference is overwritten, so only one ad is
        // held.
        UnifiedNativeAd unifiedNativeAd2 = this.activity.unifiedNativeAd;
        if (unifiedNativeAd2 != null) {
            unifiedNativeAd2.destroy();
        }
        MainFragment mainFragment = this.activity;
        mainFragment.unifiedNativeAd = unifiedNativeAd;
        // The first ad makes adPlaceholder VISIBLE and hides bigAdContainer. Later ads reuse the
        // visible placeholder.
        if (mainFragment.adPlaceholder.getVisibility() == 8) {
            this.activity.adPlaceholder.setVisibility(0);
            this.activity.bigAdContainer.setVisibility(8);
        }
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater.from(this.activity.context).inflate((int) R.layout.google_native, (ViewGroup) null);
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // The media height is one fifth of the screen height, so 2,000 px gives 400 px; the width
        // fills the parent.
        layoutParams.height = SplashActivity.screenHeight / 5;
        layoutParams.width = -1;
        mediaView.setLayoutParams(layoutParams);
        unifiedNativeAdView.setMediaView(mediaView);
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        // With no icon the slot is GONE and collapses. Body and call-to-action use INVISIBLE,
        // which keeps their space.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(8);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(0);
        }
        if (StringUtils.setHeadlineGetBody(unifiedNativeAd, (TextView) unifiedNativeAdView.getHeadlineView()) == null) {
            unifiedNativeAdView.getBodyView().setVisibility(4);
        } else {
            ((TextView) StringUtils.setBodyVisibility(unifiedNativeAdView, 0)).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(4);
        } else {
            ((Button) StringUtils.setCallToActionVisibility(unifiedNativeAdView, 0)).setText(unifiedNativeAd.getCallToAction());
        }
        // Called after every asset view is registered, so clicks on those views are attributed to
        // the ad.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        // Old views are removed first, so only one ad view is ever shown.
        this.activity.adPlaceholder.removeAllViews();
        this.activity.adPlaceholder.addView(unifiedNativeAdView);
        MainFragment mainFragment3 = this.activity;
        mainFragment3.frameLayout.setBackgroundDrawable(ContextCompat.getDrawable(mainFragment3.context, R.drawable.bordergoogle));
    }
}
