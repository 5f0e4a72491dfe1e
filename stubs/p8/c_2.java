// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: the error listener of a consent form
// step (r).
package p8;

import app.ads.UmpConsentCallback;

import com.google.android.ump.FormError;

public final class c_2 {
    private final UmpConsentCallback callback;

    public c_2(UmpConsentCallback callback) {
        this.callback = callback;
    }

    public void r(FormError error) {
        callback.handleResult(error);
    }
}
