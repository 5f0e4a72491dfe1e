// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the app-open ad's load callback.
package app.adload;

import app.admob.AdError;

public abstract class AdLoaderBase {
    public void onAdLoaded(Object loadedAd) {
    }

    public void onAdFailedToLoad(AdError adError) {
    }
}
