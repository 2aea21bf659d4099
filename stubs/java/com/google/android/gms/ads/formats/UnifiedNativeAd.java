/* Stand-in for the AdMob SDK (an ad service, not rebuilt): lets the app's ad code run, with no network. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** One plain ad: headline, body, call to action and a coloured icon. */
public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public static class Image {
        public final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public final Image icon = new Image(new ColorDrawable(Color.rgb(255, 152, 0)));
    public boolean destroyed;

    public UnifiedNativeAd(Context context) {
    }

    /**
     * Fixed texts, where the real ad carries what its server sent.
     */
    public String getHeadline() {
        return "Sample ad";
    }

    public String getBody() {
        return "A plain test ad from the ads stand-in.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    public void destroy() {
        destroyed = true;
    }
}
