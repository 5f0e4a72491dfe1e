package app.subscribe;

import app.util.Checks;

import com.app.authentictor.subscribe.SubscribeActivity;

/**
 * kind 0 runs the light sweep across the full root-view width and then the pulse; any other kind
 * runs only the pulse.
 */
public final class SubscribeRunnable implements Runnable {
    public final int kind;
    public final SubscribeActivity activity;

    public SubscribeRunnable(SubscribeActivity subscribeActivity, int i) {
        this.kind = i;
        this.activity = subscribeActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        SubscribeActivity subscribeActivity = this.activity;
        switch (i) {
            case 0: {
                int index = SubscribeActivity.defaultIndex;
                Checks.checkNotNullParameter(subscribeActivity, "this$0");
                // The width is read when run() executes, so it must be posted after layout or the
                // sweep covers 0 pixels.
                subscribeActivity.animateLightSweep(subscribeActivity.getButtonLight().getRootView().getWidth());
                subscribeActivity.animatePulse();
                return;
            }
            default: {
                int index = SubscribeActivity.defaultIndex;
                Checks.checkNotNullParameter(subscribeActivity, "this$0");
                subscribeActivity.animatePulse();
                return;
            }
        }
    }
}
