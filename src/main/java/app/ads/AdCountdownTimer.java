package app.ads;

import android.os.CountDownTimer;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;

/**
 * Its only effect is clearing SplashActivity.isReady when the time runs out; onTick does nothing.
 */
public class AdCountdownTimer extends CountDownTimer {
    public AdCountdownTimer(long j, long j2) {
        super(j, j2);
    }

    @Override
    public void onTick(long j) {
        long j2 = j / 1000;
    }

    @Override
    public void onFinish() {
        SplashActivity.isReady = false;
    }
}
