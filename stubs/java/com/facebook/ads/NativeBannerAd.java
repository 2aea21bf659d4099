/* Stand-in for Meta Audience Network (an ad service, not rebuilt): the members the app names. */
package com.facebook.ads;

import android.content.Context;

/** A banner that is created and never loaded, as the app does with it. */
public class NativeBannerAd {
    public final String placementId;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }
}
