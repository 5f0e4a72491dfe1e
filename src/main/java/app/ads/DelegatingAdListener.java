package app.ads;

import com.app.authentictor.ad.AppOpenAdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.sharing.AppLogger;

/**
 * Wraps an optional listener, which may be null, and clears AppOpenAdManager.isShowing after a
 * close or an error.
 */
public final class DelegatingAdListener extends FullScreenContentCallback {
    public final FullScreenContentCallback delegate;

    @Override
    public final void onAdDismissedFullScreenContent() {
        final FullScreenContentCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdDismissedFullScreenContent();
        }
        // Cleared after the delegate runs, so the delegate still sees isShowing as true.
        AppOpenAdManager.isShowing = false;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
        AppLogger.recordMessage("AppOpenAdManager", "adError:" + adError);
        final FullScreenContentCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdFailedToShowFullScreenContent(adError);
        }
        AppOpenAdManager.isShowing = false;
    }

    public DelegatingAdListener(final FullScreenContentCallback delegate) {
        this.delegate = delegate;
    }

    /**
     * Forwards only; isShowing is left unchanged here.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        final FullScreenContentCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdShowedFullScreenContent();
        }
    }
}
