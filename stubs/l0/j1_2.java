// Stand-in for Google's User Messaging Platform (UMP consent SDK), not served here: one consent update run on the updater's executor; it always succeeds.
package l0;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class j1_2 implements Runnable {
    private final c2.m_2 updater;
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;

    public j1_2(c2.m_2 updater, Activity activity, ConsentRequestParameters params, ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
                ConsentInformation.OnConsentInfoUpdateFailureListener onFailure, int kind) {
        this.updater = updater;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        updater.info.finishUpdate(onSuccess);
    }
}
