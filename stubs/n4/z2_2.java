// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the wrapper in which an ad listener goes to the SDK.
package n4;

import com.google.android.gms.ads.AdListener;

public final class z2_2 {
    public final AdListener listener;

    public z2_2(AdListener listener) {
        this.listener = listener;
    }
}
