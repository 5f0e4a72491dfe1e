// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the AdMob network's adapter,
// named as the key of a request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
