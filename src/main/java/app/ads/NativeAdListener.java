/*
 * Retries a failed native ad load through NativeAdManager while the shared retry count is below
 * five, and logs every failure whether or not it retries.
 */
package app.ads;

import app.sharing.AppLogger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        if (NativeAdManager.retryCount++ < 5) {
            NativeAdManager.INSTANCE.fetchAd();
        }
        AppLogger.recordMessage("NativeAdManager", "adError:" + loadAdError);
    }
}
