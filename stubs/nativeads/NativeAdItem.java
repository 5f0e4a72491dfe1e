// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a loaded native ad under the name the code's paid-event
// branch uses (every load delivers an sn).
package nativeads;

public abstract class NativeAdItem extends com.google.android.gms.ads.nativead.NativeAd {
}
