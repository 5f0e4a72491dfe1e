/*
 * Runs a light-sweep animation of a stored width on one of two subscribe screens. Kind 0 casts the
 * stored activity to SubscribeActivity and any other kind to SubscribeNewActivity, then calls its
 * animateLightSweep with the width.
 */
package app.subscribe;

import app.lock.ui.BaseLockActivity;
import app.util.Checks;

import com.app.authentictor.subscribe.SubscribeActivity;
import com.app.authentictor.subscribe._new.SubscribeNewActivity;

public final class ActivityFloatRunnable implements Runnable {
    public final int kind;
    public final BaseLockActivity target;
    public final float width;

    public ActivityFloatRunnable(BaseLockActivity activity, float width, int kind) {
        this.kind = kind;
        this.target = activity;
        this.width = width;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        float width = this.width;
        BaseLockActivity activity = this.target;
        // The cast follows kind alone, so a caller must pair kind 0 with a SubscribeActivity and
        // other kinds with a SubscribeNewActivity, or run throws ClassCastException.
        switch (kind) {
            case 0: {
                SubscribeActivity subscribeScreen = (SubscribeActivity) activity;
                Checks.checkNotNullParameter(subscribeScreen, "this$0");
                subscribeScreen.animateLightSweep(width);
                return;
            }
            default: {
                SubscribeNewActivity newScreen = (SubscribeNewActivity) activity;
                Checks.checkNotNullParameter(newScreen, "this$0");
                newScreen.animateLightSweep(width);
                return;
            }
        }
    }
}
