/*
 * Listens for the end of a consent update and releases the callback waiting in
 * ConsentManager.onConsentReady. The success path sets consentFormRequired and releases the
 * callback only when consent information exists and allows ad requests. The failure path always
 * releases it. release is the one place that consumes the pending callback.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.jvm.functions.Function0;

import app.sharing.AppLogger;

/**
 * The listener of both ends of requestConsentInfo's consent update. Kind 0 (success) marks the
 * consent form as one to load on the guide and, once ads may be requested, releases the waiting
 * ready callback.
 * Kind 1 (failure) logs the error and releases it too, so the start goes on without consent.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public ConsentUpdateListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        AppLogger.logMessage("AdManager", "AdTime,\n ump1 ready " + System.currentTimeMillis());
        ConsentManager.consentFormRequired = true;
        final ConsentInformation info = ConsentManager.getConsentInformation();
        // If ads may not be requested yet, or the information is null, the callback stays pending
        // and release is not called here.
        if (info != null && info.canRequestAds()) {
            release();
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(final FormError error) {
        AppLogger.logMessage("AdManager", "ump1 error: " + error);
        release();
    }

    private static void release() {
        // The field is cleared before the callback runs. A later success or failure then finds
        // null and does nothing, so the callback runs at most once per pending request.
        final Function0 pending = ConsentManager.onConsentReady;
        ConsentManager.onConsentReady = null;
        if (pending != null) {
            pending.invoke();
        }
    }
}
