package app.main;

import android.view.View;

import com.app.authentictor.main.MainActivity;

/**
 * The empty-state hand hint. Case 0 (the hand is back at full size): press it and let both ripples
 * spread and fade, then case 1 lets it up again through animateHandHint, while the hint shows.
 */
public final class HandAnimationEndAction implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public HandAnimationEndAction(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        if (activity.isFinishing() || activity.getHandImage().getVisibility() != View.VISIBLE) {
            return;
        }
        if (mode == 1) {
            activity.animateHandHint();
            return;
        }
        spread(activity.getClickRippleInner(), 1.4f);
        spread(activity.getClickRippleOuter(), 1.8f);
        activity.getHandImage().animate().scaleX(0.8f).scaleY(0.8f).setDuration(500L).withEndAction(new HandAnimationEndAction(activity, 1)).start();
    }

    private static void spread(View ripple, float scale) {
        ripple.setScaleX(1.0f);
        ripple.setScaleY(1.0f);
        ripple.setAlpha(1.0f);
        ripple.animate().scaleX(scale).scaleY(scale).alpha(0.0f).setDuration(500L).start();
    }
}
