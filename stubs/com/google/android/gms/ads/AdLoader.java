// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the native ad loader; a load succeeds at once with a placeholder native ad
// (an sn), reported on the main thread. b.g() tells whether a load is running; the Builder's b takes its listeners and options.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.sn;
import com.google.android.gms.internal.ads.ti;

import n4.f0_2;

public final class AdLoader {
    public final Remote b = new Remote();
    private final ti nativeAdListener;

    AdLoader(ti nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    /**
     * The request is ignored and every load succeeds with a placeholder ad; the SDK's loads can
     * fail.
     */
    public void loadAd(AdRequest request) {
        b.loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            b.loading = false;
            if (nativeAdListener != null) nativeAdListener.listener.onNativeAdLoaded(new sn());
        });
    }

    public static final class Remote {
        boolean loading;

        public boolean g() throws RemoteException {
            return loading;
        }
    }

    public static final class Builder {
        public final f0_2 b = new f0_2();

        public Builder(Context context, String adUnitId) {
        }

        public AdLoader build() {
            return new AdLoader(b.nativeAdListener);
        }
    }
}
