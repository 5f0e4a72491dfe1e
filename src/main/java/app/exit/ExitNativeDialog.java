/*
 * Shows the exit dialog's layout and sends both of its buttons to one click handler. Either button
 * dismisses the dialog, and only the exit button also finishes the hosting activity. The back key
 * is handled by BackKeyListener with kind 1.
 */
package app.exit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.lock.ui.BackKeyListener;

import otp.authenticator.app.authentication.password.R;

/**
 * Asked on back from the main screen: leave the app or stay, with a native ad between. Back again
 * leaves (BackKeyListener kind 1).
 */
public final class ExitNativeDialog extends DialogFragment implements View.OnClickListener {
    public static final int MODE_NONE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit_native, container, false);
        view.findViewById(R.id.btn_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The key listener can only be set on the Dialog itself, and getDialog may return
            // null, so the call is guarded.
            dialog.setOnKeyListener(new BackKeyListener(this, 1));
        }
    }

    @Override
    public final void onClick(View view) {
        dismiss();
        FragmentActivity activity = getActivity();
        // The activity is fetched after dismiss and can be null once the fragment is detached; in
        // that case the exit button finishes nothing.
        if (view.getId() == R.id.btn_exit && activity != null) {
            activity.finish();
        }
    }
}
