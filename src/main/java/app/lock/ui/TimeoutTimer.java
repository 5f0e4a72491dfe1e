/*
 * Single-shot countdown with two roles chosen by the constructor. Kind 0 ends a BaseLockActivity's
 * keep-screen-on period, and kind 1 marks the splash screen's ad as ready and moves on.
 */
package app.lock.ui;

import android.os.CountDownTimer;
import android.view.WindowManager;

import com.app.authentictor.splash.SplashActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class TimeoutTimer extends CountDownTimer {
    public final int kind;
    public final AppCompatActivity owner;

    public TimeoutTimer(long millis, BaseLockActivity baseLockActivity) {
        // The interval equals the duration, and onTick does nothing, so only onFinish matters.
        super(millis, millis);
        this.kind = 0;
        this.owner = baseLockActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        int kind = this.kind;
        AppCompatActivity activity = this.owner;
        switch (kind) {
            case 0:
                BaseLockActivity baseLockActivity = (BaseLockActivity) activity;
                // Clearing FLAG_KEEP_SCREEN_ON lets the screen time out again.
                baseLockActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // The field is nulled so onDestroy has nothing left to cancel.
                baseLockActivity.wakeLockTimer = null;
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) activity;
                // Reached only by timers built with the splash constructor, which sets kind 1.
                splashActivity.appOpenAdReady = true;
                splashActivity.navigateNext();
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }

    public TimeoutTimer(SplashActivity splashActivity, long millis, long interval) {
        // The interval is caller-chosen here, but ticks are ignored all the same.
        super(millis, interval);
        this.kind = 1;
        this.owner = splashActivity;
    }
}
