/*
 * Looks up one InvalidActivity view per kind. This lets each lazy field share this class and
 * differ only in the number it passes.
 */
package app.invalid;

import com.app.authentictor.invalid.InvalidActivity;

import kotlin.jvm.functions.Function0;
import otp.authenticator.app.authentication.password.R;

/** The invalid-scan screen's views: 0 back, 1 scan again, 2 MREC ad, 3 scanned text, 4 small native ad. */
public final class InvalidViewProvider implements Function0<Object> {
    public final InvalidActivity activity;
    public final int kind;

    public InvalidViewProvider(InvalidActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.findViewById(R.id.back);
            case 1:
                return activity.findViewById(R.id.btnScanAgain);
            case 2:
                return activity.findViewById(R.id.mrec);
            case 3:
                return activity.findViewById(R.id.scanResult);
            default:
                // Kind 4 and every kind above it fall through to the small native ad view.
                return activity.findViewById(R.id.smallNative);
        }
    }
}
