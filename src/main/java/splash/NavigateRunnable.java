/*
 * One class plays two roles chosen by kind. As a Runnable (kinds 0 and 1), it asks an ad manager
 * to show; as a Function0 (kinds 2 and 3), it is the callback that manager receives. run creates a
 * kind-2 and a kind-3 instance on the same activity and intent.
 */
package splash;

import android.content.Intent;

import com.app.authentictor.ad.AppOpenAdManager;
import com.app.authentictor.splash.SplashActivity;

import app.ads.InterstitialAdManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Cases 0 and 1 run on the main thread 500 ms after the splash started: 0 shows the splash
 * interstitial, 1 the app-open ad. Both hand over three callbacks (shown, dismissed, error):
 * case 2 (shown) stops the 8 s timeout; case 3 (dismissed or failed) opens the main screen.
 */
public final class NavigateRunnable implements Runnable, Function0<Unit> {
    public final SplashActivity activity;
    public final Intent mainIntent;
    public final int kind;

    public NavigateRunnable(SplashActivity activity, Intent mainIntent, int kind) {
        this.activity = activity;
        this.mainIntent = mainIntent;
        this.kind = kind;
    }

    @Override
    public final void run() {
        NavigateRunnable onShown = new NavigateRunnable(activity, mainIntent, 2);
        NavigateRunnable onClosed = new NavigateRunnable(activity, mainIntent, 3);
        if (kind == 0) {
            InterstitialAdManager.showOnSplash(onShown, onClosed, onClosed);
        } else {
            AppOpenAdManager.INSTANCE.showOrQueue(onShown, onClosed, onClosed);
        }
    }

    @Override
    public final Unit invoke() {
        // Every kind clears the pending callbacks and cancels the timer; only kind 3 goes on to
        // the main screen.
        AppOpenAdManager.clearPendingCallbacks();
        activity.timeoutTimer.cancel();
        // The liveness check stops a late callback from starting the main screen from a splash
        // that is finishing or already destroyed.
        if (kind == 3 && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.startActivity(mainIntent);
        }
        return Unit.INSTANCE;
    }
}
