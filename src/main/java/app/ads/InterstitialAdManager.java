/*
 * Keeps at most one loaded interstitial in loadedAd and uses the loading flag to stop overlapping
 * loads; InterstitialLoadCallback clears that flag, retries failures and caches the result.
 * showOnSplash either shows the cached ad over SplashActivity with a CallbackAdapter attached, or
 * parks its three callbacks in AppOpenAdManager and starts a load. In the second case the load
 * callback later calls showOnSplash again. Each showAd drops the cached ad and loads the next one.
 */
package app.ads;

import android.app.Activity;
import android.os.RemoteException;

import app.config.ConfigManager;
import app.sharing.AppLogger;
import app.sharing.RemoteConfigFlags;
import app.subscribe.SubscriptionManager;
import com.app.authentictor.ad.AppOpenAdManager;
import com.app.authentictor.application.AuthApplication;
import com.app.authentictor.splash.SplashActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.mk;

import n4.j0_2;
import n4.s_2;

import kotlin.jvm.functions.Function0;

import otp.authenticator.app.authentication.password.R;

import p4.g0_2;

public abstract class InterstitialAdManager {
    public static boolean enabled;
    public static InterstitialAd loadedAd;
    /**
     * Shared with InterstitialLoadCallback, which counts failures in it. Callers reset it to 0
     * before starting a fresh run of attempts.
     */
    public static int retryCount;
    public static boolean loading;
    public static final AdRequest adRequest;

    static {
        final AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Built once and reused for every load.
        adRequest = requestBuilder.build();
    }

    public static void loadAd() {
        if (loading) {
            return;
        }
        if (SubscriptionManager.isSubscribed) {
            return;
        }
        final AuthApplication application = AuthApplication.instance;
        if (application == null) {
            return;
        }
        // Set only after the subscription and application checks pass, so a skipped call leaves
        // the flag false.
        loading = true;
        AppLogger.logMessage("InterstitialAdManager", "AdTime,\n interstitial loading start " + System.currentTimeMillis());
        // A remote config value of exactly 1 for entrypoint_test selects the alternative ad unit;
        // any other value uses the main unit.
        final String adUnitId = application.getString(1L == ConfigManager.getLong("entrypoint_test") ? R.string.admob_main_interstitial_0319
                : R.string.admob_main_interstitial);
        final InterstitialLoadCallback interstitialLoadCallback = new InterstitialLoadCallback(application);
        InterstitialAd.load(application, adUnitId, adRequest, interstitialLoadCallback);
    }

    public static void showOnSplash(final Function0 onShown, final Function0 onDismissed, final Function0 onError) {
        // Without ads, both callbacks run in order, shown then dismissed, so the splash flow goes
        // on as if an ad had closed.
        if (!ConsentManager.canShowAds()) {
            onShown.invoke();
            onDismissed.invoke();
            return;
        }
        final InterstitialAd ad = InterstitialAdManager.loadedAd;
        if (ad != null) {
            final Activity currentActivity = AuthApplication.currentActivity;
            final SplashActivity splashActivity;
            if (currentActivity instanceof SplashActivity) {
                splashActivity = (SplashActivity) currentActivity;
            } else {
                splashActivity = null;
            }
            // When the current activity is not the splash screen, no callback runs and the cached
            // ad is kept.
            if (splashActivity == null) {
                return;
            }
            final CallbackAdapter callbackAdapter = new CallbackAdapter(onShown, onError, onDismissed, 2);
            final mk adImpl = (mk) ad;
            try {
                final j0_2 adManager = adImpl.c;
                if (adManager != null) {
                    adManager.n3(new s_2(callbackAdapter));
                }
            } catch (RemoteException ex) {
                g0_2.l("#007 Could not call remote method.", ex);
            }
            showAd(splashActivity);
        } else {
            AppOpenAdManager.pendingCallbackFirst = onShown;
            AppOpenAdManager.pendingCallbackSecond = onDismissed;
            AppOpenAdManager.pendingCallbackThird = onError;
            retryCount = 0;
            loadAd();
        }
    }

    public static void showAd(final Activity activity) {
        if (!ConsentManager.canShowAds()) {
            return;
        }
        // Until the remote flag is on, the cached ad is neither shown nor cleared.
        if (!RemoteConfigFlags.isNewMinRateVersion()) {
            AppLogger.logMessage("InterstitialAdManager", "version = 38, published = " + RemoteConfigFlags.isNewMinRateVersion());
            return;
        }
        AppLogger.recordMessage("InterstitialAdManager", "show ad");
        final InterstitialAd ad = InterstitialAdManager.loadedAd;
        if (ad != null) {
            ad.show(activity);
        }
        // Cleared even when nothing was shown, and a new load starts with a fresh retry count.
        InterstitialAdManager.loadedAd = null;
        retryCount = 0;
        loadAd();
    }
}
