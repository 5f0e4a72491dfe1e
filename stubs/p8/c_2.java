// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: the builder that an ad request is made from (c_2(int)), and the error
// listener of a consent form step (c_2(callback), r).
package p8;

import app.ads.UmpConsentCallback;

import com.google.android.ump.FormError;

public final class c_2 {
    public final int capacity;
    private final UmpConsentCallback callback;

    public c_2(int capacity) {
        this.capacity = capacity;
        this.callback = null;
    }

    public c_2(UmpConsentCallback callback) {
        this.capacity = 0;
        this.callback = callback;
    }

    public void r(FormError error) {
        callback.handleResult(error);
    }
}
