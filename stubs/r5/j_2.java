// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: the consent form presenter, and the listener of a shown form; s is the SDK
// component, t the form. A form ends at once, as no consent is required.
package r5;

import android.app.Activity;

import app.ads.UmpConsentCallback;

public final class j_2 {
    public Object s;
    public m_2 t;
    private UmpConsentCallback callback;

    j_2(c_2 component) {
        this.s = component;
    }

    public j_2(Activity activity, UmpConsentCallback callback) {
        this.s = c_2.a(activity);
        this.callback = callback;
    }

    /** The form was dismissed with no error. */
    public void onFormDismissed() {
        if (callback != null) callback.handleResult(null);
    }
}
