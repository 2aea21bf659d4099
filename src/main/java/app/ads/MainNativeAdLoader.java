/*
 * Fills a MainFragment's ad placeholder with a newly loaded unified native ad. Each load destroys
 * the fragment's earlier ad and keeps the new one in fragment.unifiedNativeAd. The first load
 * reveals the placeholder and hides the big ad container. It inflates google_native from the
 * fragment's context, registers and fills its asset views, swaps it into the placeholder, and
 * finally gives the fragment's frameLayout the bordergoogle background.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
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

public class MainNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainFragment fragment;

    public MainNativeAdLoader(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The earlier ad is destroyed before the field is replaced, because afterwards no
        // reference to it would remain.
        if (fragment.unifiedNativeAd != null) {
            fragment.unifiedNativeAd.destroy();
        }
        fragment.unifiedNativeAd = unifiedNativeAd;
        // This only happens while the placeholder is GONE, so the swap runs once and later loads
        // keep the current visibility.
        if (fragment.adPlaceholder.getVisibility() == View.GONE) {
            fragment.adPlaceholder.setVisibility(View.VISIBLE);
            fragment.bigAdContainer.setVisibility(View.GONE);
        }
        // The fragment's stored context is used here rather than a host activity, so that context
        // must be set before any ad loads.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater.from(fragment.context).inflate(R.layout.google_native, null);
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // The media view is sized to a fifth of SplashActivity.screenHeight, so 2400 px gives 480
        // px, and it fills the width.
        layoutParams.height = SplashActivity.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(layoutParams);
        unifiedNativeAdView.setMediaView(mediaView);
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        // Absent assets are handled differently: the icon goes GONE, while the body and the button
        // go INVISIBLE and keep their space.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // A null return from StringUtils.setHeadlineGetBody hides the body; otherwise the view
        // returned by setBodyVisibility gets the body text.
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
        // Binding comes after every asset view is registered and filled.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
        fragment.adPlaceholder.removeAllViews();
        fragment.adPlaceholder.addView(unifiedNativeAdView);
        // The border is applied after the ad view is in place, and it is applied again on every
        // load.
        fragment.frameLayout.setBackgroundDrawable(ContextCompat.getDrawable(fragment.context, R.drawable.bordergoogle));
    }
}
