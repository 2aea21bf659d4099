/* Stand-in for the AdMob SDK (an ad service, not rebuilt): lets the app's ad code run, with no network. */
package com.google.android.gms.ads;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
