// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: hands a loaded app-open ad to the app's load callback.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback;

public final class pb {
    public final AppOpenAdLoadCallback loader;
    public final String adUnitId;

    public pb(AppOpenAdLoadCallback loader, String adUnitId) {
        this.loader = loader;
        this.adUnitId = adUnitId;
    }

    public void onLoaded(qb ad) {
        loader.onAdLoaded(ad);
    }
}
