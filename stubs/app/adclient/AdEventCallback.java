// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the SDK's wrapper around an ad's paid-event listener.
package app.adclient;

import com.google.android.gms.ads.OnPaidEventListener;

public final class AdEventCallback {
    public final OnPaidEventListener listener;

    public AdEventCallback(OnPaidEventListener listener) {
        this.listener = listener;
    }
}
