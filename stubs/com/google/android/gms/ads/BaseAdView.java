// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the base of the banner-type ad views; it loads at
// once and shows a blank placeholder marked "Ad" at its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        // a placeholder earns nothing, so no paid event comes
    }

    public ResponseInfo getResponseInfo() {
        // Even before a load, unlike the SDK, which returns null until an ad has loaded.
        return destroyed ? null : new ResponseInfo();
    }

    /** Fills the view on the main thread, then reports the load to the listener set by then. */
    public void loadAd(AdRequest request) {
        // Request and ad unit ID go unused, and no load fails, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            addView(Placeholder.view(getContext(), "Ad"),
                    new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
