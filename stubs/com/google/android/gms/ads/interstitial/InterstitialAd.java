// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: an interstitial ad (see q4.a_2).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.FullScreenAd;

public abstract class InterstitialAd extends FullScreenAd {
}
