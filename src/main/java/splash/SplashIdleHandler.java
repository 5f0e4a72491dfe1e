/*
 * Returning false makes the MessageQueue drop this handler after its first idle call, which only
 * logs the time in milliseconds.
 */
package splash;

import android.os.MessageQueue;

import com.app.authentictor.splash.SplashActivity;

import app.sharing.AppLogger;

/** Notes in the start-up log when the splash's first frame has settled; it runs once. */
public final class SplashIdleHandler implements MessageQueue.IdleHandler {
    public final SplashActivity activity;

    public SplashIdleHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean queueIdle() {
        AppLogger.logFromCaller("AdTime,\n Splash idle " + System.currentTimeMillis());
        return false;
    }
}
