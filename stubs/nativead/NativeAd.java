// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a native ad under the name the native slots use (see sn).
package nativead;

public abstract class NativeAd extends u4.c_2 {
}
