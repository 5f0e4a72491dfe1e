/*
 * Drives the PIN screen from the field's text. Every change updates the four digit marks, and once
 * four characters are in, activity.mode decides what happens next. Clearing the field fires this
 * watcher again with empty text, which deselects all marks and returns early.
 */
package app.pin;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.app.authentictor.pin.PinActivity;

import otp.authenticator.app.authentication.password.R;
import prefs.Prefs;

/**
 * Reads the PIN as it is typed: the digit marks follow its length, and at four digits mode 1 asks
 * for it again and stores it, mode 3 answers RESULT_OK when it matches the stored PIN (else
 * cancelled), and mode 2 closes when it matches (else clears it for another try).
 */
public final class PinTextWatcher implements TextWatcher {
    public static final int PIN_LENGTH = 4;
    public final PinActivity activity;

    public PinTextWatcher(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String pin = editable.toString();
        Object[] marks = {activity.dot1.getValue(), activity.dot2.getValue(),
                activity.dot3.getValue(), activity.dot4.getValue()};
        // Mark i is selected while the PIN is longer than i; with "12", the first two marks are on
        // and the last two are off.
        for (int i = 0; i < marks.length; i++) {
            ((View) marks[i]).setSelected(i < pin.length());
        }
        // The check is at least four rather than exactly four, so longer text also goes on.
        if (pin.length() < PIN_LENGTH) {
            return;
        }
        switch (activity.mode) {
            case 1:
                // pinInput must not be null here. When it is empty this is the first entry, which
                // is kept, and the field is cleared below so the user types it again.
                if (activity.pinInput.isEmpty()) {
                    activity.pinInput = pin;
                    activity.getTitleView().setText(R.string.confirm_pin_code);
                } else if (activity.pinInput.equals(pin)) {
                    Prefs.setPin(pin);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    return;
                } else {
                    activity.pinInput = "";
                    activity.getTitleView().setText(R.string.set_pin_code);
                    Toast.makeText(activity, R.string.pin_code_is_wrong, Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                activity.setResult(pin.equals(Prefs.getPin()) ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                activity.finish();
                // Each path that finishes returns before the final clear.
                return;
            default:
                if (pin.equals(Prefs.getPin())) {
                    activity.finish();
                    return;
                }
                Toast.makeText(activity, R.string.pin_code_is_wrong, Toast.LENGTH_SHORT).show();
                break;
        }
        editable.clear();
    }
}
