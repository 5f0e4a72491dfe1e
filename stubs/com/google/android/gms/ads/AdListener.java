// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: banner and native load events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
