package common.util;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Text helpers, and the native-ad text steps that the ad loaders share.
 */
public final class StringUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Shows the ad's headline in the given view and returns the ad's body, which may be null.
     */
    public static String setHeadlineGetBody(UnifiedNativeAd ad, TextView headlineView) {
        headlineView.setText(ad.getHeadline());
        return ad.getBody();
    }

    /**
     * The ad view must have a body view set. The same view is returned so the caller can fill it
     * next.
     */
    public static View setBodyVisibility(UnifiedNativeAdView adView, int visibility) {
        adView.getBodyView().setVisibility(visibility);
        return adView.getBodyView();
    }

    /**
     * The ad view must have a call-to-action view set; that view is returned.
     */
    public static View setCallToActionVisibility(UnifiedNativeAdView adView, int visibility) {
        adView.getCallToActionView().setVisibility(visibility);
        return adView.getCallToActionView();
    }
}
