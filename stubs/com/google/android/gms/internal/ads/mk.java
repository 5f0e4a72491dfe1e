// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the interstitial ad that every load delivers; c is its link to the SDK.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import n4.j0_2;

public final class mk extends InterstitialAd {
    public final j0_2 c = new j0_2(this);
}
