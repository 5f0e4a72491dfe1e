// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: hands a loaded app-open ad to the app's load callback.
package com.google.android.gms.internal.ads;

import app.adload.AdLoaderBase;

public final class pb {
    public final AdLoaderBase loader;
    public final String adUnitId;

    public pb(AdLoaderBase loader, String adUnitId) {
        this.loader = loader;
        this.adUnitId = adUnitId;
    }

    public void onLoaded(qb ad) {
        loader.onAdLoaded(ad);
    }
}
