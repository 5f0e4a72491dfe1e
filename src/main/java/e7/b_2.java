package e7;

import r5.u0_2;

import kotlin.jvm.functions.Function0;

import app.ads.ConsentManager;
import app.sharing.AppLogger;

/**
 * The merged lambda ConsentManager names for the two ends of requestConsentInfo's consent update. Kind 0 (success) marks the consent form as
 * one to load on the guide and, once ads may be requested, releases the waiting ready callback.
 * Kind 1 (failure) logs the error and releases it too, so the start goes on without consent.
 */
public final class b_2 implements u0_2.OnConsentInfoUpdateSuccessListener,
        u0_2.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public b_2(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        AppLogger.logMessage("AdManager", "AdTime,\n ump1 ready " + System.currentTimeMillis());
        ConsentManager.consentFormRequired = true;
        final u0_2 info = ConsentManager.getConsentInformation();
        if (info != null && info.a()) {
            release();
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(final o2.f_2 error) {
        AppLogger.logMessage("AdManager", "ump1 error: " + error);
        release();
    }

    private static void release() {
        final Function0 pending = ConsentManager.onConsentReady;
        ConsentManager.onConsentReady = null;
        if (pending != null) {
            pending.invoke();
        }
    }
}
