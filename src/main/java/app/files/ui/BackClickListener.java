package app.files.ui;

import android.view.View;

import app.groups.GroupDialogFragment;

/**
 * The screens' close and back buttons. Case 1: the group dialog's close button.
 * (Cases 0, 3 and 4 belong to ImportActivity, LanguageActivity and WebActivity.)
 */
public final class BackClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public BackClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1:
                ((GroupDialogFragment) owner).dismiss();
                return;
            default:
                throw new IllegalStateException("BackClickListener case " + mode);
        }
    }
}
