/* Stand-in for the AdMob SDK (an ad service, not rebuilt): lets the app's ad code run, with no network. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    /** A test may set an error code here: the next ad load then fails with it. */
    public static Integer nextLoadError;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    public static Integer takeLoadError() {
        Integer error = nextLoadError;
        nextLoadError = null;
        return error;
    }

    /** Load results reach the listeners later, on the main thread, as the real SDK delivers them. */
    public static void deliver(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
