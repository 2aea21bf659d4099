/* Stand-in for the AdMob SDK (an ad service, not rebuilt): lets the app's ad code run, with no network. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner that is never loaded: it only holds its unit id. */
public class AdView extends FrameLayout {
    public String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
