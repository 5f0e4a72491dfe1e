// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: an app-open ad (see qb) and its load callback.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd extends FullScreenAd {
    /** The app-open ad's load callback. */
    public abstract static class AppOpenAdLoadCallback {
        /**
         * Takes Object, where the SDK passes an AppOpenAd.
         */
        public void onAdLoaded(Object loadedAd) {
        }

        public void onAdFailedToLoad(LoadAdError adError) {
        }
    }
}
