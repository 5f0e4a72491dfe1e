// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: an app-open ad (see qb).
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.FullScreenAd;

public abstract class AppOpenAd extends FullScreenAd {
}
