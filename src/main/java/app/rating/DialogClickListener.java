/*
 * Handles both buttons of LikeAppDialog, with the action chosen when the listener is built. Action
 * 0 opens a RateAppDialog on the host's fragment manager, but only if the host is a
 * BaseLockActivity. Any other action starts the rate intent instead. Both paths end by dismissing
 * LikeAppDialog.
 */
package app.rating;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.compat.IntentFactory;
import app.intent.IntentLauncher;
import app.lock.ui.BaseLockActivity;
import app.util.Checks;

import com.app.authentictor.detail.DetailActivity;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * 0 for the yes path; every other value takes the rate-intent path.
     */
    public final int action;
    public final LikeAppDialog dialog;

    public DialogClickListener(LikeAppDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        LikeAppDialog dialog = this.dialog;
        switch (this.action) {
            case 0:
                Checks.checkNotNullParameter(dialog, "this$0");
                FragmentActivity activity = dialog.getActivity();
                BaseLockActivity lockActivity = null;
                if (activity instanceof BaseLockActivity) {
                    lockActivity = (BaseLockActivity) activity;
                }
                // Without a BaseLockActivity host no rating dialog opens, yet this dialog still
                // is dismissed below.
                if (lockActivity != null) {
                    // A BaseLockActivity host that is not a DetailActivity makes this cast throw
                    // ClassCastException.
                    FragmentActivity hostActivity = (DetailActivity) lockActivity;
                    // The tag given to the fragment manager is IntentLauncher's simple class name,
                    // not this dialog's.
                    new RateAppDialog().show(hostActivity.getSupportFragmentManager(), IntentLauncher.class.getSimpleName());
                }
                dialog.dismiss();
                return;
            // Covers action 1 and any value other than 0.
            default:
                Checks.checkNotNullParameter(dialog, "this$0");
                // The rate intent is built before the dialog is dismissed.
                dialog.startActivity(IntentFactory.createRateIntent(dialog.requireContext()));
                dialog.dismiss();
                return;
        }
    }
}
