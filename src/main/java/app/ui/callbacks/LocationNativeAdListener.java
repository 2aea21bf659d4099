/*
 * Shows a newly loaded native ad in a frame of the location screen. It destroys the ad held
 * before, reveals the frame in place of the screen's content on the first load, inflates a full
 * native ad view with a media area sized to the screen, binds its assets and swaps it into the
 * frame. The activity's unifiedNativeAd field holds the current ad between loads.
 */
package app.ui.callbacks;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.LocationAct;
import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;
import com.sellanor.freeunlimitedvpn.R;

public class LocationNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final LocationAct activity;
    public final FrameLayout layout;

    public LocationNativeAdListener(LocationAct activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Destroying the previous ad before replacing the reference keeps only the newest ad
        // alive.
        if (activity.unifiedNativeAd != null) {
            activity.unifiedNativeAd.destroy();
        }
        activity.unifiedNativeAd = unifiedNativeAd;
        // Only while the frame is still hidden is it shown and are the big ad container and
        // content layout hidden; on later loads the frame is already visible and this swap is
        // skipped.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
            activity.bigAdContainer.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.GONE);
        }
        // The bordered background is reapplied on every load, independent of the visibility swap
        // above.
        activity.adFrame.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bordergoogle));
        @SuppressLint("InflateParams")
        UnifiedNativeAdView adView =
                (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native, null);
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Media height is one fifth of the stored screen height by integer division: a 1920-pixel
        // screen gives 384, a 1000-pixel screen gives 200.
        layoutParams.height = SplashActivity.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(layoutParams);
        // The resized media view is registered as the ad's media asset.
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // A missing icon is removed from the layout with GONE, whereas a missing body or
        // call-to-action below stays INVISIBLE and keeps its space.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.

        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        // Register the ad view with the native ad.
        adView.setNativeAd(unifiedNativeAd);
        // Clearing the frame before adding keeps exactly one ad view in it across repeated loads.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
