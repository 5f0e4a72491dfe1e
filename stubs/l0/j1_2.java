// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: one consent update run on the updater's executor; it always succeeds.
package l0;

import android.app.Activity;

import r5.u0_2;

public final class j1_2 implements Runnable {
    private final c2.m_2 updater;
    private final u0_2.OnConsentInfoUpdateSuccessListener onSuccess;

    public j1_2(c2.m_2 updater, Activity activity, a7.b_2 params, u0_2.OnConsentInfoUpdateSuccessListener onSuccess,
                u0_2.OnConsentInfoUpdateFailureListener onFailure, int kind) {
        this.updater = updater;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        updater.info.finishUpdate(onSuccess);
    }
}
