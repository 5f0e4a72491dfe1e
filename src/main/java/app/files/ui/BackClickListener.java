package app.files.ui;

import android.view.View;

import app.groups.GroupDialogFragment;

import com.app.authentictor._import.ImportActivity;

/**
 * The screens' close and back buttons. Case 0: ImportActivity's back, case 1: the group dialog's
 * close button. (Cases 3 and 4 belong to LanguageActivity and WebActivity.)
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
            case 0:
                ((ImportActivity) owner).finish();
                return;
            case 1:
                ((GroupDialogFragment) owner).dismiss();
                return;
            default:
                throw new IllegalStateException("BackClickListener case " + mode);
        }
    }
}
