// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the native-ad-loaded listener under the name the code
// uses; every native load delivers an sn.
package nativeads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.sn;

public interface NativeAdListener extends NativeAd.OnNativeAdLoadedListener {
    void onNativeAdLoaded(sn ad);

    @Override
    default void onNativeAdLoaded(NativeAd ad) {
        onNativeAdLoaded((sn) ad);
    }
}
