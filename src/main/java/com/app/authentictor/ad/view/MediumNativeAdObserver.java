/*
 * Links one native ad and the view that shows it to a screen's lifecycle once this is added as an
 * observer. Each onResume checks consent again, so a screen coming back after consent was
 * withdrawn hides its ad. onDestroy casts the ad to sn and makes one call through it. The other
 * lifecycle events keep DefaultLifecycleObserver's empty defaults.
 */
package com.app.authentictor.ad.view;

import android.os.RemoteException;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.ads.sn;

import logging.ErrorLogger;

import app.ads.ConsentManager;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Observer tied to one native ad and the view that shows it.
 */
public final class MediumNativeAdObserver implements DefaultLifecycleObserver {
    public final AuthMediumNativeView view;
    public final NativeAd nativeAd;

    public MediumNativeAdObserver(AuthMediumNativeView authMediumNativeView, NativeAd nativeAd) {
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
        // The cast requires the ad to be an sn. Any other NativeAd throws ClassCastException.
        sn ad = (sn) nativeAd;
        try {
            ad.a.v();
        } catch (RemoteException e) {
            // The exception is logged with an empty message and swallowed, so onDestroy always
            // returns normally.
            ErrorLogger.error("", e);
        }
    }
}
