/*
 * Renders a newly loaded unified native ad into a frame container on a DisconnectAct. On each load
 * it destroys the ad the activity held before and stores the new one in the activity's nativeAd
 * field. On the first load it swaps the container in for the big ad container and the content
 * layout. It then inflates the google_native layout, registers and fills the icon, headline, body,
 * media and call-to-action views, and replaces the container's children with the bound view.
 */
package app.ads;

import android.view.View;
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

public class DisconnectNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final DisconnectAct activity;
    public final FrameLayout container;

    public DisconnectNativeAdLoader(DisconnectAct disconnectAct, FrameLayout frameLayout) {
        this.activity = disconnectAct;
        this.container = frameLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Destroying the previous ad before the field is overwritten releases it; otherwise the
        // only reference would be lost while the old ad still holds its resources.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = unifiedNativeAd;
        // The swap happens only while the container is still GONE, which is the first load; later
        // loads leave the visibility of all three views as it is.
        if (this.container.getVisibility() == View.GONE) {
            this.container.setVisibility(View.VISIBLE);
            this.activity.bigAdContainer.setVisibility(View.GONE);
            this.activity.contentLayout.setVisibility(View.GONE);
        }
        this.activity.adFrame.setBackgroundDrawable(ContextCompat.getDrawable(this.activity, R.drawable.bordergoogle));
        // The view is inflated without a parent, and it only enters the hierarchy when it is added
        // to the container at the end.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.google_native, null);
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Media height is a fifth of the screen height stored by SplashActivity, so 1920 px gives
        // 384 px, and integer division drops any remainder; the width fills the parent.
        layoutParams.height = SplashActivity.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(layoutParams);
        unifiedNativeAdView.setMediaView(mediaView);
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        // A missing icon collapses with GONE, while a missing body or call-to-action below keeps
        // its space with INVISIBLE, so the layout does not shift.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // A null result from StringUtils.setHeadlineGetBody hides the body view; otherwise the
        // view returned by setBodyVisibility is shown and given the ad's body text.
        if (StringUtils.setHeadlineGetBody(unifiedNativeAd, (TextView) unifiedNativeAdView.getHeadlineView()) == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) StringUtils.setBodyVisibility(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) StringUtils.setCallToActionVisibility(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }
        // The asset views must be registered before setNativeAd, which binds the ad to this view.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        // Removing the old children first keeps exactly one ad view in the container across
        // repeated loads.
        this.container.removeAllViews();
        this.container.addView(unifiedNativeAdView);
    }
}
