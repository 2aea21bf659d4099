package app.ads;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentetro.videotoaudio.secure.activity.DisconnectAct;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;
import com.sellanor.freeunlimitedvpn.R;

import common.util.StringUtils;

/**
 * Puts a loaded native ad into the disconnect screen's container, replacing any ad already shown
 * there.
 */
public class DisconnectNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final DisconnectAct activity;
    public final FrameLayout container;

    public DisconnectNativeAdLoader(DisconnectAct disconnectAct, FrameLayout frameLayout) {
        this.activity = disconnectAct;
        this.container = frameLayout;
    }

    @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad is destroyed before its reference is overwritten, so only one ad is
        // held.
        UnifiedNativeAd unifiedNativeAd2 = this.activity.nativeAd;
        if (unifiedNativeAd2 != null) {
            unifiedNativeAd2.destroy();
        }
        this.activity.nativeAd = unifiedNativeAd;
        // The first ad makes the container VISIBLE and hides bigAdContainer and contentLayout.
        // Later ads reuse the already visible container.
        if (this.container.getVisibility() == 8) {
            this.container.setVisibility(0);
            this.activity.bigAdContainer.setVisibility(8);
            this.activity.contentLayout.setVisibility(8);
        }
        DisconnectAct disconnectAct = this.activity;
        disconnectAct.adFrame.setBackgroundDrawable(ContextCompat.getDrawable(disconnectAct, R.drawable.bordergoogle));
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate((int) R.layout.google_native, (ViewGroup) null);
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
        // With no icon the slot is GONE, so its space collapses. Body and call-to-action use
        // INVISIBLE instead, which keeps their space.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(8);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(0);
        }
        // The helper sets the headline and returns the body. A null body hides the body view.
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
        // Old views are removed first, so the container never holds two ad views.
        this.container.removeAllViews();
        this.container.addView(unifiedNativeAdView);
    }
}
