// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a loaded native ad under the name NativeAdManager's
// cache uses (every load delivers an sn).
package u4;

public abstract class c_2 extends nativeads.NativeAdItem {
}
