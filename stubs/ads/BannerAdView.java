// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the SDK's banner ad view, under the name the code uses.
package ads;

import android.content.Context;

public class BannerAdView extends AdViewBase {
    public BannerAdView(Context context) {
        super(context);
    }
}
