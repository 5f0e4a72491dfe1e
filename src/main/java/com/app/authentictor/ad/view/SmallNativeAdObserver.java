/*
 * Ties one native ad's cleanup to a screen's lifecycle: once added as an observer, it acts only on
 * onDestroy, where it casts the ad to sn and calls through it. Unlike MediumNativeAdObserver, it
 * holds no view and does nothing on resume.
 */
package com.app.authentictor.ad.view;

import android.os.RemoteException;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.ads.sn;

import logging.ErrorLogger;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Observer holding one native ad for this view.
 */
public final class SmallNativeAdObserver implements DefaultLifecycleObserver {
    public final NativeAd nativeAd;

    public SmallNativeAdObserver(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // The cast requires the ad to be an sn. Any other NativeAd throws ClassCastException.
        sn ad = (sn) nativeAd;
        try {
            ad.a.v();
        } catch (RemoteException e) {
            // The RemoteException is logged and not rethrown.
            ErrorLogger.error("", e);
        }
    }
}
