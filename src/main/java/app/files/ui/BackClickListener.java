/*
 * One listener class serves several screens: the mode chosen at construction picks the owner
 * method that runs. The owner is cast to the type that mode expects, so a mismatched owner throws
 * ClassCastException on the first click.
 */
package app.files.ui;

import android.app.Activity;
import android.view.View;

import app.groups.GroupDialogFragment;

import com.app.authentictor._import.ImportActivity;
import com.app.authentictor.language.LanguageActivity;

/**
 * The screens' close and back buttons. Case 0: ImportActivity's back, case 1: the group dialog's
 * close button, case 3: LanguageActivity's "done" applies the picked language, case 4:
 * WebActivity's back.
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
            case 3:
                ((LanguageActivity) owner).applySelectedLanguage();
                return;
            case 4:
                ((Activity) owner).finish();
                return;
            default:
                // Mode 2 and any other mode without a case reach this line and throw on the first
                // click, with the mode in the message.
                throw new IllegalStateException("BackClickListener case " + mode);
        }
    }
}
