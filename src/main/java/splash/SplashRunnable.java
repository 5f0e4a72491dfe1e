/*
 * Posted work that sets readiness flags on SplashActivity and calls navigateNext when at least one
 * flag was newly set. Any kind other than 0 acts as the fallback.
 */
package splash;

import com.app.authentictor.splash.SplashActivity;

/**
 * Case 0: the database is open, so the entries side is ready. Case 1: the 3 s fallback, which
 * stops the splash from waiting on a config fetch or ad start that has not answered.
 */
public final class SplashRunnable implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public SplashRunnable(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only a flag that changes leads to navigateNext, so the route is taken once.
        boolean changed;
        if (kind == 0) {
            changed = !activity.entriesManagerReady;
            activity.entriesManagerReady = true;
        } else {
            // The fallback counts as a change if any of the three flags was still false. For
            // example, with config and ad ready but the interstitial not ready, changed is true
            // and all three flags end up true.
            changed = !(activity.configReady && activity.adReady && activity.interstitialReady);
            activity.configReady = true;
            activity.adReady = true;
            activity.interstitialReady = true;
        }
        if (changed) {
            activity.navigateNext();
        }
    }
}
