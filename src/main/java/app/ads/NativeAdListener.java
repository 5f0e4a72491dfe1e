package app.ads;

import app.sharing.AppLogger;

public final class NativeAdListener extends g4.b_2 {
    @Override
    public final void b(final g4.k_2 loadAdError) {
        // Retries while the count was below 5 before the increment, which allows up to five
        // retries.
        if (NativeAdManager.retryCount++ < 5) {
            NativeAdManager.INSTANCE.fetchAd();
        }
        AppLogger.recordMessage("NativeAdManager", "adError:" + loadAdError);
    }
}
