/* Stand-in for the AdMob SDK (an ad service, not rebuilt): lets the app's ad code run, with no network. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads nothing over the network, unlike the SDK: loadAd posts either the error a test set in
 * AdRequest or one fixed UnifiedNativeAd, then onAdLoaded, to the main thread.
 */
public class AdLoader {
    public final Context context;
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    public final AdListener adListener;

    public AdLoader(Builder builder) {
        this.context = builder.context;
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    /** Hands the native listener one plain ad, or the ad listener the error a test set. */
    public void loadAd(AdRequest request) {
        Integer error = AdRequest.takeLoadError();
        AdRequest.deliver(() -> {
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            if (nativeListener != null) {
                nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(context));
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        public final Context context;
        public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        public AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
