// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: the error that a consent form step ends with; a builds the form error.
package r5;

import com.google.android.ump.FormError;

public final class t0_2 {
    private final int code;
    private final String message;

    public t0_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public FormError a() {
        return new FormError(code, message);
    }
}
