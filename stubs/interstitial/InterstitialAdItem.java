// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a loaded interstitial under the name the code's paid-event
// branch uses (every load delivers an mk).
package interstitial;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class InterstitialAdItem extends InterstitialAd {
}
