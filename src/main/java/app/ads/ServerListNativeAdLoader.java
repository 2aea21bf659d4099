package app.ads;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentetro.videotoaudio.secure.activity.ServerListAct;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sellanor.freeunlimitedvpn.R;

import common.util.StringUtils;

/**
 * Shows a native ad as a compact banner with no media view. Each load swaps the text placeholder
 * for the ad container.
 */
public class ServerListNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ServerListAct activity;

    public ServerListNativeAdLoader(ServerListAct serverListAct) {
        this.activity = serverListAct;
    }

    @Override // com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad is destroyed before its reference is overwritten, so only one ad is
        // held.
        UnifiedNativeAd unifiedNativeAd2 = this.activity.unifiedNativeAd;
        if (unifiedNativeAd2 != null) {
            unifiedNativeAd2.destroy();
        }
        this.activity.unifiedNativeAd = unifiedNativeAd;
        this.activity.adsTextLayout.setVisibility(8);
        this.activity.adViewContainer.setVisibility(0);
        ServerListAct serverListAct = this.activity;
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) serverListAct.getLayoutInflater().inflate((int) R.layout.google_native_banner, (ViewGroup) null);
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        if (StringUtils.setHeadlineGetBody(unifiedNativeAd, (TextView) unifiedNativeAdView.getHeadlineView()) == null) {
            unifiedNativeAdView.getBodyView().setVisibility(4);
        } else {
            ((TextView) StringUtils.setBodyVisibility(unifiedNativeAdView, 0)).setText(unifiedNativeAd.getBody());
        }
        // With no icon the slot is GONE. Body and call-to-action stay in place as INVISIBLE.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(8);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(0);
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(4);
        } else {
            ((Button) StringUtils.setCallToActionVisibility(unifiedNativeAdView, 0)).setText(unifiedNativeAd.getCallToAction());
        }
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        // Old views are removed first, so the container never holds two ad views.
        serverListAct.adViewContainer.removeAllViews();
        serverListAct.adViewContainer.addView(unifiedNativeAdView);
        ServerListAct serverListAct2 = this.activity;
        serverListAct2.adsSpace.setBackgroundDrawable(ContextCompat.getDrawable(serverListAct2, R.color.adsColor));
    }
}
