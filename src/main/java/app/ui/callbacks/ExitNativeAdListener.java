/*
 * Fills the exit screen's ad area with a newly loaded native ad. It releases the ad held before,
 * hides the text placeholder, inflates a banner-style native ad view, binds the headline, body,
 * icon and call-to-action, and swaps that view into the screen's container. The loaded ad stays in
 * screen.nativeAd so the next load can destroy it.
 */
package app.ui.callbacks;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.ExitScreen;
import com.sellanor.freeunlimitedvpn.R;

public class ExitNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ExitScreen screen;

    public ExitNativeAdListener(ExitScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The old ad is destroyed before the field is overwritten, because afterwards no reference
        // to it would remain to release it.
        if (screen.nativeAd != null) {
            screen.nativeAd.destroy();
        }
        screen.nativeAd = unifiedNativeAd;
        screen.adsTextLayout.setVisibility(View.GONE);
        screen.adViewContainer.setVisibility(View.VISIBLE);
        @SuppressLint("InflateParams")
        UnifiedNativeAdView adView =
                (UnifiedNativeAdView) screen.getLayoutInflater().inflate(R.layout.google_native_banner, null);
        // Asset views are registered with the ad view before setNativeAd so the ad SDK knows which
        // views show which asset.
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (unifiedNativeAd.getBody() == null) {
            // INVISIBLE keeps the body's space in the layout, while a missing icon below uses GONE
            // and gives up its space.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        // Register the ad view with the native ad.
        adView.setNativeAd(unifiedNativeAd);
        // Clearing the container first means repeated loads leave only the newest ad view in it.
        screen.adViewContainer.removeAllViews();
        screen.adViewContainer.addView(adView);
        // The ads space gets its colored background only once an ad is actually shown.
        screen.adsSpace.setBackgroundDrawable(ContextCompat.getDrawable(screen, R.color.adsColor));

    }
}
