// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the wrapper in which a full-screen ad's show callbacks go to the SDK.
package n4;

import com.google.android.gms.internal.measurement.n3_2;

public final class s_2 {
    public final n3_2 callback;

    public s_2(n3_2 callback) {
        this.callback = callback;
    }
}
