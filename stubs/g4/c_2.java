// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the builder of the native ad loader; b takes its listeners and options.
package g4;

import android.content.Context;

import n4.f0_2;

public final class c_2 {
    public final f0_2 b = new f0_2();

    public c_2(Context context, String adUnitId) {
    }

    public d_2 a() {
        return new d_2(b.nativeAdListener);
    }
}
