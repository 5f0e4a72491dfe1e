/*
 * Clears the app's task from a delayed check, but only when no screen has been started again in
 * the meantime.
 */
package app.lock.ui;

import android.content.Intent;

import com.app.authentictor.base.ExitActivity;

/**
 * Posted when the app goes to the background. If it is still there 45 minutes later, the task is
 * cleared through ExitActivity, so the next open starts again from the splash.
 */
public final class BackgroundCloseRunnable implements Runnable {
    public final BaseLockActivity activity;

    public BackgroundCloseRunnable(BaseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Any value other than zero in BaseLockActivity's static counter skips the restart.
        if (BaseLockActivity.startedCount == 0) {
            Intent intent = new Intent(activity, ExitActivity.class);
            // CLEAR_TASK takes effect only together with NEW_TASK; the pair removes every activity
            // in the task before ExitActivity starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }
}
