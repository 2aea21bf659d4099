/*
 * Counts down after an interstitial closes and, when it finishes, clears SplashActivity.isReady so
 * the isLoading branch of InterstitialAds.showAd may show an ad again.
 */
package app.ads;

import android.os.CountDownTimer;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;

public class AdCountdownTimer extends CountDownTimer {
    public AdCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        SplashActivity.isReady = false;
    }
}
