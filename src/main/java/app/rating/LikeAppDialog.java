/*
 * A dialog fragment asking the user whether they like the app. onCreateView inflates the layout
 * and makes the dialog window transparent and untitled. onViewCreated then fills the title with
 * the app name and wires yes to DialogClickListener action 0 and no to action 1.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.util.Checks;

import otp.authenticator.app.authentication.password.R;

public final class LikeAppDialog extends DialogFragment {

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, "view");
        TextView likeMsg = (TextView) view.findViewById(R.id.title);
        // The app name is passed as the single format argument for the do_you_like_s string.
        Object[] formatArgs = {getString(R.string.app_name)};
        likeMsg.setText(requireContext().getResources().getString(R.string.do_you_like_s, formatArgs));

        ((Button) view.findViewById(R.id.btn_yes)).setOnClickListener(new DialogClickListener(this, 0));
        ((Button) view.findViewById(R.id.btn_no)).setOnClickListener(new DialogClickListener(this, 1));
    }

    @Override public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        // With a non-null viewGroup the layout is attached to it, and the returned view is
        // viewGroup itself.
        View view = layoutInflater.inflate(R.layout.dialog_like_app, viewGroup);
        Dialog dialog = getDialog();
        // Styling is skipped when the dialog or its window is null; the view is still returned.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so the layout's own background shows instead of
                // the window's.
                window.setBackgroundDrawable(new ColorDrawable(0));
                // requestFeature must run before window content is added, or the platform throws.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return view;
    }
}
