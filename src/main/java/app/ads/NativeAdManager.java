/*
 * Loads native ads through one AdLoader that is built on first use and reused afterwards; load
 * results go to a DispatchingCallback and failures to NativeAdListener. fetchAd with a lifecycle
 * is the entry point for screens: a cached nativeAd is handed over at once, otherwise the listener
 * waits in pendingListeners with a lifecycle observer attached. In both cases a new load starts
 * with the retry count reset. The no-argument fetchAd does the loading and skips it when a load is
 * already running, the user is subscribed or no application exists.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;

import app.config.ConfigManager;
import app.sharing.AppLogger;
import app.subscribe.SubscriptionManager;
import app.callbacks.DispatchingCallback;
import com.app.authentictor.ad.NativeAdManager$fetchAd$1;
import com.app.authentictor.application.AuthApplication;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.bh;
import com.google.android.gms.internal.ads.ti;

import java.util.ArrayList;

import n4.f0_2;
import n4.z2_2;

import otp.authenticator.app.authentication.password.R;

import p4.g0_2;

import app.datastore.CallbackRouter;

public final class NativeAdManager
{
    public static NativeAd nativeAd;
    public static int retryCount;
    public static AdLoader adLoader;
    public static final NativeAdManager INSTANCE = new NativeAdManager();
    /**
     * Listeners still waiting for an ad; ListenerAction of kind 0 removes entries from it.
     */
    public static final ArrayList pendingListeners = new ArrayList<>();
    public static final AdRequest adRequest;

    static {
        final AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adRequest = requestBuilder.build();
    }

    public final void fetchAd() {
        final AdLoader loader = NativeAdManager.adLoader;
        int isBusy = 0;
        if (loader != null) {
            boolean isLoading;
            try {
                // A failed check counts as not loading, so a new load goes ahead.
                isLoading = loader.b.g();
            } catch (RemoteException ex) {
                g0_2.k("Failed to check if ad is loading.", ex);
                isLoading = false;
            }
            if (isLoading) {
                isBusy = 1;
            }
        }
        if (isBusy != 0) {
            return;
        }
        if (SubscriptionManager.isSubscribed) {
            return;
        }
        final Context context = AuthApplication.instance;
        if (context == null) {
            return;
        }
        // The ad unit and listeners are fixed when the loader is built. This class never resets
        // adLoader, so a later change to entrypoint_test doesn't change the unit used.
        if (NativeAdManager.adLoader == null) {
            final AdLoader.Builder builder = new AdLoader.Builder(context,
                    context.getString(1L == ConfigManager.getLong("entrypoint_test") ? R.string.admob_detail_native_0319
                    : R.string.admob_detail_native));
            final f0_2 builderImpl = builder.b;
            final DispatchingCallback onAdLoaded = new DispatchingCallback(this, 2, context);
            try {
                builderImpl.X0(new ti(1, onAdLoaded));
            } catch (RemoteException ex2) {
                g0_2.k("Failed to add google native ad listener", ex2);
            }
            final NativeAdListener nativeAdListener = new NativeAdListener();
            try {
                builderImpl.r1(new z2_2(nativeAdListener));
            } catch (RemoteException ex3) {
                g0_2.k("Failed to set AdListener.", ex3);
            }
            try {
                builderImpl.y2(new bh(4, false, -1, false, 1, null, false, 0, 0, false, 1 - 1));
            } catch (RemoteException ex4) {
                g0_2.k("Failed to specify native ad options", ex4);
            }
            NativeAdManager.adLoader = builder.build();
        }
        final AdLoader loader2 = NativeAdManager.adLoader;
        if (loader2 != null) {
            loader2.loadAd(adRequest);
        }
    }

    public final void fetchAd(final Lifecycle lifecycle, final CallbackRouter listener) {
        // When ads can't be shown, the listener is neither called nor queued.
        if (!ConsentManager.canShowAds()) {
            return;
        }
        final NativeAd ad = NativeAdManager.nativeAd;
        AppLogger.logMessage("NativeAdManager", "nativeAd = " + ad);
        if (ad != null) {
            // A cached ad is delivered at once, and a fresh load still starts below.
            listener.invoke(ad);
        } else {
            NativeAdManager.pendingListeners.add(listener);
            lifecycle.addObserver(new NativeAdManager$fetchAd$1(listener));
        }
        // Each request restarts the retry count used by NativeAdListener.
        NativeAdManager.retryCount = 0;
        this.fetchAd();
    }
}
