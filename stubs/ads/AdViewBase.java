// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the base of the SDK's banner-type ad views, under the
// name the code uses.
package ads;

import android.content.Context;

public class AdViewBase extends com.google.android.gms.ads.AdView {
    public AdViewBase(Context context) {
        super(context);
    }
}
