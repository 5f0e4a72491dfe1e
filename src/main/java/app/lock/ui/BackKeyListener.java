/*
 * Key listener for the dialogs of two fragment types that closes the hosting activity when the
 * user presses back. The kind passed to the constructor only picks which fragment type the owner
 * is cast to. Both branches behave the same.
 */
package app.lock.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.exit.ExitNativeDialog;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final DialogFragment owner;

    public BackKeyListener(DialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean handled = true;
        int kind = this.kind;
        DialogFragment owner = this.owner;
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException if a kind-0 listener is built with any other
                // DialogFragment.
                Fragment fragment = (LoadingDialogFragment) owner;
                // Returning true consumes KEYCODE_BACK. Other keys return false and get
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // getActivity() is null once the fragment is detached. In that case back is
                    // still consumed but nothing finishes.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                // Any kind other than 0 lands here, so the owner must then be an ExitNativeDialog.
                Fragment fragment = (ExitNativeDialog) owner;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
}
