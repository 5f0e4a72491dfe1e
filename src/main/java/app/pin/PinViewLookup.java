/*
 * Looks up one PIN screen view by using kind as an index into a fixed id table.
 */
package app.pin;

import com.app.authentictor.pin.PinActivity;

import kotlin.jvm.functions.Function0;
import otp.authenticator.app.authentication.password.R;

/**
 * The PIN screen's views: 0 back, 1-4 the four digit marks, 5 the PIN field, 6 the root, 7 the
 * title, 8 the toolbar title.
 */
public final class PinViewLookup implements Function0<Object> {
    /**
     * The order of this array defines the kinds. A kind below 0 or above 8 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] IDS = {R.id.back, R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4, R.id.pin, R.id.root,
            R.id.title, R.id.toolbarTitle};
    public final PinActivity activity;
    public final int kind;

    public PinViewLookup(PinActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return activity.findViewById(IDS[kind]);
    }
}
