/*
 * A rating dialog with five star images and a continue button. onCreateView inflates it and clears
 * the window background and title. onViewCreated gathers the stars into an array in order, gives
 * each one a StarClickListener holding its position, the whole array and the button, and labels
 * the button with rate_us. The button itself gets an ActionClickListener holding the button and
 * this dialog.
 */
package app.rating;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import app.detail.ActionClickListener;
import app.util.Checks;

import otp.authenticator.app.authentication.password.R;

public final class RateAppDialog extends DialogFragment {

    @Override public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.dialog_rate_app, viewGroup);
        Dialog dialog = getDialog();
        // Styling is skipped when the dialog or its window is null; the view is still returned.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return view;
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, "view");
        // Each star is checked for null before the cast, so a missing id fails with the lookup
        // text as its message.
        View star1 = view.findViewById(R.id.start_1);
        Checks.checkNotNullMustNotBeNull(star1, "view.findViewById(R.id.start_1)");
        View star2 = view.findViewById(R.id.start_2);
        Checks.checkNotNullMustNotBeNull(star2, "view.findViewById(R.id.start_2)");
        View star3 = view.findViewById(R.id.start_3);
        Checks.checkNotNullMustNotBeNull(star3, "view.findViewById(R.id.start_3)");
        View star4 = view.findViewById(R.id.start_4);
        Checks.checkNotNullMustNotBeNull(star4, "view.findViewById(R.id.start_4)");
        View star5 = view.findViewById(R.id.start_5);
        Checks.checkNotNullMustNotBeNull(star5, "view.findViewById(R.id.start_5)");
        // Array order sets each star's index, and StarClickListener relies on it to fill and empty
        // stars.
        ImageView[] stars = { (ImageView) star1, (ImageView) star2, (ImageView) star3, (ImageView) star4, (ImageView) star5 };

        Button button = (Button) view.findViewById(R.id.btn_continue);
        button.setText(R.string.rate_us);

        int index = 0;
        int i = 0;
        // index and i rise together, so star i gets index i; the third star gets 2.
        while (i < 5) {
            ImageView imageView = stars[i];
            imageView.setOnClickListener(new StarClickListener(index, stars, imageView, button));
            i++;
            index++;
        }
        // Set after the stars, but it does not depend on them.
        button.setOnClickListener(new ActionClickListener(button, 4, this));
    }
}
