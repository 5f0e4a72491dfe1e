// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the wrapper in which a native ad's loaded listener goes to the SDK.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class ti {
    public final int kind;
    public final NativeAd.OnNativeAdLoadedListener listener;

    public ti(int kind, NativeAd.OnNativeAdLoadedListener listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
