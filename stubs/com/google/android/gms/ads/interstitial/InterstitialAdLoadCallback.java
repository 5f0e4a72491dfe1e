// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the interstitial's load callback.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * The SDK passes an InterstitialAd here.
     */
    public void onAdLoaded(Object ad) {
    }
}
