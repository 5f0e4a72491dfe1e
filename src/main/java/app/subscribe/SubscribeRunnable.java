/*
 * Starts SubscribeActivity's button animations when run. Kind 0 sweeps light across the width of
 * the light button's root view and then starts the pulse; any other kind only starts the pulse.
 */
package app.subscribe;

import app.util.Checks;

import com.app.authentictor.subscribe.SubscribeActivity;

public final class SubscribeRunnable implements Runnable {
    public final int kind;
    public final SubscribeActivity activity;

    public SubscribeRunnable(SubscribeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        SubscribeActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Checks.checkNotNullParameter(activity, "this$0");
                // getWidth returns 0 until the view has been laid out, so this must run after
                // layout for the sweep to cover a real width.
                activity.animateLightSweep(activity.getButtonLight().getRootView().getWidth());
                activity.animatePulse();
                return;
            }
            default: {
                Checks.checkNotNullParameter(activity, "this$0");
                activity.animatePulse();
                return;
            }
        }
    }
}
