// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the wrapper in which an ad listener goes to the SDK.
package n4;

import g4.b_2;

public final class z2_2 {
    public final b_2 listener;

    public z2_2(b_2 listener) {
        this.listener = listener;
    }
}
