/*
 * Holds a SplashActivity and, when run, passes it to SplashActivity.openStartActivity.
 */
package app.ui.callbacks;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.SplashActivity;

public class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.openStartActivity(activity);
    }
}
