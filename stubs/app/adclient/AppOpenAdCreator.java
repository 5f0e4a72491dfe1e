// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: makes the handle that loads one app-open ad.
package app.adclient;

import android.content.Context;

import com.google.android.gms.internal.ads.ul;

public final class AppOpenAdCreator {
    private final String adUnitId;

    public AppOpenAdCreator(AdsService service, Context context, AdSizeSpec size, String adUnitId, ul adapterFactory) {
        this.adUnitId = adUnitId;
    }

    public Object create(Context context, boolean remote) {
        return new AppOpenAdHandle(adUnitId);
    }
}
