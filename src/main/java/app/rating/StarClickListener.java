/*
 * Shows a star rating when one star is clicked. It fills every star from the first up to and
 * including the clicked index, and empties the rest of the five. It then posts a RatingRunnable
 * with the button and the clicked index onto the clicked view's queue. Every listener from
 * RateAppDialog shares the same five-element star array.
 */
package app.rating;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.common.RatingRunnable;

import otp.authenticator.app.authentication.password.R;

import app.util.Checks;

public final class StarClickListener implements View.OnClickListener {
    public final int starIndex;
    /**
     * Must hold at least five views, because the empty loop always runs up to index 4.
     */
    public final ImageView[] startImageViews;
    public final ImageView imageView;
    public final Button button;

    public StarClickListener(int index, ImageView[] startImageViews, ImageView imageView, Button button) {
        this.starIndex = index;
        this.startImageViews = startImageViews;
        this.imageView = imageView;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        ImageView[] startImageViews = this.startImageViews;
        Checks.checkNotNullParameter(startImageViews, "$startImageViews");
        View imageView = this.imageView;
        Checks.checkNotNullParameter(imageView, "$imageView");
        int index = this.starIndex;
        // A negative index skips filling, and the loop below then empties from index + 1.
        if (index >= 0) {
            int i2 = 0;
            while (true) {
                startImageViews[i2].setImageResource(R.drawable.ic_start_filled);
                // Inclusive stop: with index 2, stars 0, 1 and 2 are filled.
                if (i2 == index) {
                    break;
                }
                i2++;
            }
        }
        // Continuing that example, stars 3 and 4 are set to empty.
        for (int i3 = index + 1; i3 < 5; i3++) {
            startImageViews[i3].setImageResource(R.drawable.ic_start_empty);
        }

        // Posting defers the runnable until after this click has been handled.
        imageView.post(new RatingRunnable(button, index, 1));
    }
}
