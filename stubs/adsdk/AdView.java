// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the banner view under the name the ad slots use; it loads at once and
// shows a blank placeholder marked "Ad" at its size.
package adsdk;

import android.content.Context;

public class AdView extends ads.BannerAdView {
    public AdView(Context context) {
        super(context);
    }
}
