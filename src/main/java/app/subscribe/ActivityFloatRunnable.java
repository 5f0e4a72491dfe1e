package app.subscribe;

import app.lock.ui.BaseLockActivity;
import app.util.Checks;

import com.app.authentictor.subscribe.SubscribeActivity;
import com.app.authentictor.subscribe._new.SubscribeNewActivity;

import com.app.authentictor.subscribe._new.SubscribeNewActivity.Companion;

/**
 * Posts a light sweep with a captured float. kind 0 requires target to be a SubscribeActivity, any
 * other kind a SubscribeNewActivity; a mismatch throws ClassCastException.
 */
public final class ActivityFloatRunnable implements Runnable {
    public final int kind;
    public final BaseLockActivity target;
    public final float value;

    public ActivityFloatRunnable(BaseLockActivity baseLockActivity, float f, int i) {
        this.kind = i;
        this.target = baseLockActivity;
        this.value = f;
    }

    @Override
    public final void run() {
        int i = this.kind;
        float f = this.value;
        BaseLockActivity baseLockActivity = this.target;
        switch (i) {
            case 0: {
                // The cast is unchecked, so the creator must pair kind 0 with a SubscribeActivity.
                SubscribeActivity subscribeActivity = (SubscribeActivity) baseLockActivity;
                int index = SubscribeActivity.defaultIndex;
                Checks.checkNotNullParameter(subscribeActivity, "this$0");
                subscribeActivity.animateLightSweep(f);
                return;
            }
            default: {
                SubscribeNewActivity subscribeNewActivity = (SubscribeNewActivity) baseLockActivity;
                Companion companion = SubscribeNewActivity.Companion;
                Checks.checkNotNullParameter(subscribeNewActivity, "this$0");
                subscribeNewActivity.animateLightSweep(f);
                return;
            }
        }
    }
}
