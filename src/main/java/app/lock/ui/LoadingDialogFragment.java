/*
 * Full-screen loading dialog that the user cannot dismiss by tapping or cancelling. Pressing back
 * instead finishes the hosting activity through BackKeyListener kind 0.
 */
package app.lock.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import otp.authenticator.app.authentication.password.R;

public final class LoadingDialogFragment extends DialogFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        if (dialog != null) {
            // With cancel and outside-touch disabled, only hideLoadingDialog or the back-key
            // listener ends this dialog.
            dialog.setCancelable(false);
        }
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        if (dialog != null) {
            dialog.setOnKeyListener(new BackKeyListener(this, 0));
        }
    }
}
