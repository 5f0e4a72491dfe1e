/*
 * Starts three endless 500 ms loops for the empty-state hint through one helper, which animates a
 * view's scale and alpha.
 */
package app.main;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import com.app.authentictor.main.MainActivity;

/**
 * The empty-state hand hint, case 0: once the hand is back at full size it keeps tapping while
 * both ripples spread and fade from under it. The loops end with the views.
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
        // The hand scales to 0.8 and back because of REVERSE. Its alpha runs from 1 to 1, so it
        // only pulses in size.
        loop(activity.getHandImage(), 1.0f, 0.8f, 1.0f, ValueAnimator.REVERSE);
        // Each ripple grows from 1.0 to 1.4, or to 1.8 for the outer one, while fading to 0.
        // RESTART then snaps it back to full size and opacity for the next pulse.
        loop(activity.getClickRippleInner(), 1.0f, 1.4f, 0.0f, ValueAnimator.RESTART);
        loop(activity.getClickRippleOuter(), 1.0f, 1.8f, 0.0f, ValueAnimator.RESTART);
    }

    private static void loop(View view, float fromScale, float toScale, float toAlpha, int repeatMode) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, fromScale, toScale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, fromScale, toScale),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, toAlpha));
        animator.setDuration(500L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(repeatMode);
        // With auto-cancel on, starting this animator cancels any running ObjectAnimator on the
        // same view and properties, so running this action again replaces the loops instead of
        // stacking them.
        animator.setAutoCancel(true);
        animator.start();
    }
}
