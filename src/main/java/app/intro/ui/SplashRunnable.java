/*
 * A Runnable that, when run, passes its SplashActivity to SplashActivity.continueToMain and does
 * nothing else.
 */
package app.intro.ui;

import com.eldetix.selvolor.AppDashboard.Activities.SplashActivity;

public class SplashRunnable implements Runnable {
    public final SplashActivity activity;

    @Override
    public void run() {
        SplashActivity.continueToMain(activity);
    }

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }
}
