/*
 * Shows a newly loaded unified native ad as a banner on a ServerListAct. Each load destroys the
 * activity's earlier ad and keeps the new one in activity.unifiedNativeAd. It hides the text
 * placeholder and shows the ad container, then inflates google_native_banner, which has no media
 * view. Its headline, body, icon and call-to-action views are registered and filled, the
 * container's children are replaced, and the ad space gets the adsColor background.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentetro.videotoaudio.secure.activity.ServerListAct;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sellanor.freeunlimitedvpn.R;

import common.util.StringUtils;

public class ServerListNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ServerListAct activity;

    public ServerListNativeAdLoader(ServerListAct serverListAct) {
        this.activity = serverListAct;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad is destroyed before the field is overwritten, so it is released rather
        // than orphaned.
        if (this.activity.unifiedNativeAd != null) {
            this.activity.unifiedNativeAd.destroy();
        }
        this.activity.unifiedNativeAd = unifiedNativeAd;
        // Unlike the other loaders, the swap runs on every load, not only when the container is
        // GONE.
        this.activity.adsTextLayout.setVisibility(View.GONE);
        this.activity.adViewContainer.setVisibility(View.VISIBLE);
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.google_native_banner, null);
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        // A null result from StringUtils.setHeadlineGetBody makes the body INVISIBLE; otherwise
        // the view returned by setBodyVisibility receives the body text.
        if (StringUtils.setHeadlineGetBody(unifiedNativeAd, (TextView) unifiedNativeAdView.getHeadlineView()) == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) StringUtils.setBodyVisibility(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getBody());
        }
        // A missing icon is removed from the layout with GONE, while a missing call-to-action
        // below only turns INVISIBLE.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) StringUtils.setCallToActionVisibility(unifiedNativeAdView, View.VISIBLE)).setText(unifiedNativeAd.getCallToAction());
        }
        // setNativeAd is called only after all four asset views are registered and filled.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        // Clearing first means repeated loads never stack banners in the container.
        this.activity.adViewContainer.removeAllViews();
        this.activity.adViewContainer.addView(unifiedNativeAdView);
        // The background comes from a color resource, loaded through ContextCompat.getDrawable.
        this.activity.adsSpace.setBackgroundDrawable(ContextCompat.getDrawable(this.activity, R.color.adsColor));
    }
}
