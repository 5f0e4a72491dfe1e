// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the wrapper in which a full-screen ad's show callbacks go to the SDK.
package n4;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class s_2 {
    public final FullScreenContentCallback callback;

    public s_2(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
