// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a loaded app-open ad, a blank placeholder. Its show reports shown, then
// dismissed, on the main thread; it earns nothing, so no paid event comes.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.adclient.AdEventCallback;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class qb extends AppOpenAd {
    public final Remote a = new Remote();
    public final rb b = new rb();
    public FullScreenContentCallback c;

    @Override
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        c = callback;
        b.s = c;
    }

    @Override
    public FullScreenContentCallback getFullScreenContentCallback() {
        return c;
    }

    @Override
    public void show(Activity activity) {
        try {
            a.S1(ObjectWrapper.wrap(activity), b);
        } catch (RemoteException ignored) {
        }
    }

    public static final class Remote {
        public AdEventCallback paidEventCallback;

        /**
         * The activity goes unused; dismissed follows shown at once, while the SDK shows the ad
         * until the user closes it.
         */
        public void S1(IObjectWrapper activity, rb callbacks) throws RemoteException {
            FullScreenContentCallback shown = callbacks.s;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (shown == null) return;
                shown.onAdShowedFullScreenContent();
                shown.onAdDismissedFullScreenContent();
            });
        }

        public void I3(AdEventCallback callback) throws RemoteException {
            paidEventCallback = callback;
        }
    }
}
