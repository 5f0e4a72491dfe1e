package app.lock.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.n_2;
import androidx.fragment.app.s_2;

import dialog.FinishOnBackDialog;

/**
 * Makes the back key leave the host activity instead of only dismissing the dialog. Both kinds
 * behave the same and differ only in owner type.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final n_2 owner;

    public BackKeyListener(n_2 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean handled = true;
        int kind = this.kind;
        n_2 owner = this.owner;
        switch (kind) {
            case 0: {
                s_2 fragment = (LoadingDialogFragment) owner;
                int state = LoadingDialogFragment.DEFAULT_STATE;
                // 4 is KEYCODE_BACK. Returning true consumes it. Other keys return false and get
                // default handling.
                if (keyCode == 4) {
                    Activity activity = fragment.k();
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                s_2 fragment = (FinishOnBackDialog) owner;
                int state = FinishOnBackDialog.DEFAULT_STATE;
                if (keyCode == 4) {
                    Activity activity = fragment.k();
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
