/*
 * Stateless ad listener built for a MainFragment; it ignores load failures.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

public class MainAdListener extends AdListener {
    public MainAdListener(MainFragment mainFragment) {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
