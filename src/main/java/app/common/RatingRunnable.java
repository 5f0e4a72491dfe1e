/*
 * Relabels the rate dialog's button from the tapped star. kind is stored but not read.
 */
package app.common;

import android.widget.Button;

import otp.authenticator.app.authentication.password.R;

/**
 * Sets the rate dialog's button after a star is tapped: four or five stars (index 3 or 4) ask
 * for a rating on Google Play, fewer ask for feedback. The dialog's button acts on that label.
 */
public final class RatingRunnable implements Runnable {
    public final Button button;
    public final int starIndex;
    public final int kind;

    public RatingRunnable(Button button, int starIndex, int kind) {
        this.button = button;
        this.starIndex = starIndex;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // starIndex counts from 0. Index 2, the third star, still gets the feedback label, and any
        // index of 3 or above gets the store label.
        button.setText(starIndex >= 3 ? R.string.rate_on_google_play : R.string.give_us_feedback);
    }
}
