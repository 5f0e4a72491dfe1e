// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: an interstitial; a load succeeds
// at once with a blank placeholder ad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public abstract class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        loadNow(callback, new InterstitialAd() { });
    }
}
