// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: the consent information. An update always succeeds with no consent required,
// and from then on ads may be requested.
package com.google.android.ump;

public final class ConsentInformation {
    public final Object c = new Object();
    public boolean d;
    public final c2.m_2 b = new c2.m_2(this);
    boolean updated;

    /**
     * In this stub this is true only after an update has finished in this process. UMP's
     * canRequestAds also reads a consent status stored in an earlier session.
     */
    public boolean canRequestAds() {
        return updated;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    /** Ends an update: ads may be requested, and the success listener hears of it. */
    public void finishUpdate(OnConsentInfoUpdateSuccessListener onSuccess) {
        synchronized (c) {
            d = false;
            updated = true;
        }
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
