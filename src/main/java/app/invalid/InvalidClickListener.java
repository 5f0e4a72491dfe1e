/*
 * Closes the invalid-scan screen for either button, and only kind 1 sets a result before closing.
 */
package app.invalid;

import android.app.Activity;
import android.view.View;

import com.app.authentictor.invalid.InvalidActivity;

/** 0: back. 1: scan again, which answers RESULT_OK so the caller opens the scanner again. */
public final class InvalidClickListener implements View.OnClickListener {
    public final InvalidActivity activity;
    public final int kind;

    public InvalidClickListener(InvalidActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            activity.setResult(Activity.RESULT_OK);
        }
        // When setResult is not called, the activity ends with Android's default RESULT_CANCELED,
        // which is what the caller sees for kind 0.
        activity.finish();
    }
}
