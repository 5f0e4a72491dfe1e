package com.app.authentictor.ad.view;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Observer holding one native ad for this view.
 */
public final class AuthSmallNativeView$loadAd$1$1$1 implements DefaultLifecycleObserver {
    public final NativeAd nativeAd;

    public AuthSmallNativeView$loadAd$1$1$1(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        nativeAd.destroy();
    }
}
