/*
 * Receives the outcome of an interstitial load started by InterstitialAdManager.loadAd. A failure
 * clears the loading flag and retries while the shared retry count allows. A success attaches a
 * paid-event listener and caches the ad. When remote config enables splash interstitials and a
 * splash request is parked, it then hands that request back to showOnSplash.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import app.config.ConfigManager;
import app.sharing.AppLogger;
import app.sharing.RemoteConfigFlags;
import com.app.authentictor.ad.AppOpenAdManager;
import com.app.authentictor.application.AuthApplication;
import app.callbacks.DispatchingCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.mk;

import n4.j0_2;
import n4.u2_2;

import kotlin.jvm.functions.Function0;

import p4.g0_2;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Context context;

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        // Must be cleared before the retry, or loadAd would return early and no further attempt
        // would be made.
        InterstitialAdManager.loading = false;
        AppLogger.recordMessage("InterstitialAdManager", "adError:" + loadAdError);
        // Starting from 0, failures seen at counts 0 to 4 each trigger a retry, so one run makes
        // at most six attempts. The sixth failure leaves the count at 6 and stops.
        if (InterstitialAdManager.retryCount++ < 5) {
            InterstitialAdManager.loadAd();
        }
    }

    @Override
    public final void onAdLoaded(final Object ad) {
        final InterstitialAd loadedAd = (InterstitialAd) ad;
        AppLogger.logMessage("InterstitialAdManager", "AdTime,\n interstitial loaded " + System.currentTimeMillis());
        InterstitialAdManager.loading = false;
        final DispatchingCallback paidListener = new DispatchingCallback(this.context, 1, loadedAd);
        final mk adImpl = (mk) loadedAd;
        // A RemoteException while attaching the listener is only logged; the ad is still cached
        // below.
        try {
            final j0_2 adManager = adImpl.c;
            if (adManager != null) {
                adManager.x2(new u2_2(paidListener));
            }
        } catch (RemoteException e) {
            g0_2.l("#007 Could not call remote method.", e);
        }
        // Cached before showOnSplash runs, so that call finds the ad and shows it instead of
        // parking the callbacks again.
        InterstitialAdManager.loadedAd = loadedAd;
        if (RemoteConfigFlags.isNewMinRateVersion() && ConfigManager.getBoolean("splash_inter")) {
            final Function0 onShown = AppOpenAdManager.pendingCallbackFirst;
            if (onShown != null) {
                final Function0 onDismissed = AppOpenAdManager.pendingCallbackSecond;
                if (onDismissed != null) {
                    final Function0 onError = AppOpenAdManager.pendingCallbackThird;
                    if (onError != null) {
                        // The parked callbacks are cleared first, so a re-entrant load cannot
                        // replay the same splash request.
                        AppOpenAdManager.pendingCallbackFirst = null;
                        AppOpenAdManager.pendingCallbackSecond = null;
                        AppOpenAdManager.pendingCallbackThird = null;
                        InterstitialAdManager.showOnSplash(onShown, onDismissed, onError);
                    }
                }
            }
        }
    }

    public InterstitialLoadCallback(final AuthApplication context) {
        this.context = context;
    }
}
