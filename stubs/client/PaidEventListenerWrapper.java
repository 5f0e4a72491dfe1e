// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the wrapper in which a native ad's paid-event listener
// goes to the SDK.
package client;

import com.google.android.gms.ads.OnPaidEventListener;

public final class PaidEventListenerWrapper {
    public final OnPaidEventListener listener;

    public PaidEventListenerWrapper(OnPaidEventListener listener) {
        this.listener = listener;
    }
}
