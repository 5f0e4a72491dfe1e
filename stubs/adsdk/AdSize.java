// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a banner size in dp, under the name the ad slots use.
package adsdk;

import android.content.Context;

public final class AdSize extends com.google.android.gms.ads.AdSize {
    /** The medium rectangle, 300 by 250. */
    public static final AdSize j = new AdSize(300, 250);

    public AdSize(int width, int height) {
        super(width, height);
    }

    /** The anchored adaptive banner for the current orientation at the given width. */
    public static AdSize a(Context context, int width) {
        com.google.android.gms.ads.AdSize size = getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width);
        return new AdSize(size.getWidth(), size.getHeight());
    }
}
