/*
 * Acts as both click listener and Runnable for PinActivity. Kind 1 finishes the screen on click,
 * and every other click runs the same focus-and-keyboard step that runs when the object is posted.
 */
package app.pin;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.authentictor.pin.PinActivity;

/**
 * 0: a tap anywhere (and the first frame, when posted) focuses the PIN field and opens the
 * keyboard. 1: back closes the screen.
 */
public final class PinClickListener implements View.OnClickListener, Runnable {
    public final PinActivity activity;
    public final int kind;

    public PinClickListener(PinActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            activity.finish();
        } else {
            run();
        }
    }

    @Override
    public final void run() {
        View field = activity.getPinField();
        // Focus is requested first because the input method opens for the focused view.
        // SHOW_IMPLICIT marks the request as not explicitly asked for by the user.
        field.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }
}
