/*
 * Finishes the consent form step: it logs timing and the consent state, then runs the stored
 * callback whether or not the form produced an error.
 */
package app.ads;

import app.sharing.AppLogger;
import kotlin.jvm.functions.Function0;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class UmpConsentCallback {
    public final Function0 callback;

    public UmpConsentCallback(final Function0 callback) {
        this.callback = callback;
    }

    /**
     * formError is null when showConsentForm skipped the form because ads could already be
     * requested. It is only logged and never passed to the callback.
     */
    public final void handleResult(final FormError formError) {
        final Function0 callback = this.callback;
        AppLogger.logMessage("AdManager", "AdTime,\n ump2 ready " + System.currentTimeMillis());
        final ConsentInformation consentInformation = ConsentManager.getConsentInformation();
        if (consentInformation != null) {
            consentInformation.canRequestAds();
        }
        callback.invoke();
        final ConsentInformation consentInformation2 = ConsentManager.getConsentInformation();
        AppLogger.logFromCaller(String.valueOf(consentInformation2 != null ? Boolean.valueOf(consentInformation2.canRequestAds()) : null) + formError);
    }
}
