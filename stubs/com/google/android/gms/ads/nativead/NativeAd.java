// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a native ad whose assets are
// placeholders (headline "Ad").
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private boolean destroyed;

    public String getHeadline() {
        return destroyed ? null : "Ad";
    }

    public String getBody() {
        return destroyed ? null : "Placeholder ad";
    }

    public String getCallToAction() {
        return destroyed ? null : "Open";
    }

    public ResponseInfo getResponseInfo() {
        return destroyed ? null : new ResponseInfo();
    }

    /**
     * The listener is dropped and never called, where the SDK reports each impression's revenue.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
