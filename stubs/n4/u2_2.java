// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the wrapper in which a paid-event listener goes to the SDK.
package n4;

import com.google.android.gms.ads.OnPaidEventListener;

public final class u2_2 {
    public final OnPaidEventListener listener;

    public u2_2(OnPaidEventListener listener) {
        this.listener = listener;
    }
}
