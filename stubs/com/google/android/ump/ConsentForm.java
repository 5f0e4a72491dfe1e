// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: the consent form
// (never required here); only its dismiss listener is used.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
