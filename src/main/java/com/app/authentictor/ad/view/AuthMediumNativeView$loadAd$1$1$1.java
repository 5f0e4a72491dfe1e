package com.app.authentictor.ad.view;

import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ads.ConsentManager;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Observer tied to one native ad and the view that shows it.
 */
public final class AuthMediumNativeView$loadAd$1$1$1 implements DefaultLifecycleObserver {
    public final AuthMediumNativeView view;
    public final NativeAd nativeAd;

    public AuthMediumNativeView$loadAd$1$1$1(AuthMediumNativeView authMediumNativeView, NativeAd nativeAd) {
        this.view = authMediumNativeView;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // Only hides the view when consent is gone. The ad object itself is left alone.
        if (!ConsentManager.canShowAds()) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        nativeAd.destroy();
    }
}
