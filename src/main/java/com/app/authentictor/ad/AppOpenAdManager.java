/*
 * Keeps a first-in-first-out cache of loaded app open ads and shows them when the app returns to
 * the foreground or a caller asks. loadAd starts one load at a time unless the user is subscribed
 * or the cache is full. onAdLoaded caches the ad, loads again and replays callbacks saved by
 * showOrQueue, and onAdFailedToLoad retries until five failures in a row. All state is static and
 * shared, and loadAd must run on the main thread.
 */
package com.app.authentictor.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import app.adclient.AdEventCallback;
import app.adclient.AdRequestParams;
import app.adclient.AdSizeSpec;
import app.adclient.AdsComponentHolder;
import app.adclient.AdsConfig;
import app.adclient.AdsService;
import app.adclient.AppOpenAdCreator;
import app.adclient.AppOpenAdHandle;
import app.adevents.AdEventListener;
import app.adlog.Logger2;
import app.adparams.RequestConverter;
import app.ads.CallbackAdapter;
import app.ads.ConsentManager;
import app.ads.DelegatingAdListener;
import app.config.ConfigManager;
import app.sharing.AppLogger;
import app.sharing.RemoteConfigFlags;
import app.subscribe.SubscriptionManager;
import app.tasks.AdLoadTask;
import app.util.Checks;

import com.app.authentictor.application.AuthApplication;
import com.app.authentictor.splash.SplashActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.bg;
import com.google.android.gms.internal.ads.cf;
import com.google.android.gms.internal.ads.js;
import com.google.android.gms.internal.ads.pb;
import com.google.android.gms.internal.ads.qb;
import com.google.android.gms.internal.ads.rb;
import com.google.android.gms.internal.ads.ul;
import com.google.android.gms.internal.ads.ye;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;

import otp.authenticator.app.authentication.password.R;

/** Loads and shows app open ads. */
public final class AppOpenAdManager extends AppOpenAdLoadCallback implements DefaultLifecycleObserver,
        Application.ActivityLifecycleCallbacks {


    public static final AppOpenAdManager INSTANCE = new AppOpenAdManager();
    /**
     * Oldest ad first: showAd removes index 0, and onAdLoaded appends.
     */
    public static final ArrayList<qb> loadedAds = new ArrayList<>();

    /**
     * Saved by showOrQueue when no ad is cached; onAdLoaded replays them only when all three are
     * set, and they are cleared after the fifth failed load.
     */
    public static Function0 pendingCallbackFirst;
    public static Function0 pendingCallbackSecond;
    public static Function0 pendingCallbackThird;

    public static final AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * Set by showAd before showing; onActivityResumed sets it true only while the resumed activity
     * is AdActivity, so resuming any other screen clears it.
     */
    public static boolean isShowing;
    /**
     * While true, loadAd returns at once, so a showOrQueue call during a running load waits for
     * that load's onAdLoaded.
     */
    public static boolean isLoading;
    /**
     * Consumed once by onStart(), which skips a single show.
     */
    public static boolean skipNextShow;
    /**
     * Counts consecutive failed loads; it is reset on success, by showAd and by showOrQueue before
     * loading.
     */
    public static int failedLoadCount;

    private  AppOpenAdManager() {

    }

    public static void clearPendingCallbacks() {
        pendingCallbackFirst = null;
        pendingCallbackSecond = null;
        pendingCallbackThird = null;
    }


    public final void showAd() {

        // Only one ad is shown at a time, and this early return leaves the cache untouched.
        if (isShowing) {
            AppLogger.log("AppOpenAdManager", "isShowing = " + isShowing);
            return;
        }

        Activity activity = AuthApplication.currentActivity;

        if (activity == null) return;
        AppLogger.log("AppOpenAdManager" ,"show ad:"+activity);
        // The ad is removed before the consent check, so it leaves the cache even when showing is
        // not allowed.
        qb ad = loadedAds.isEmpty() ? null : loadedAds.remove(0);
        AppLogger.log("AppOpenAdManager","show ad1:"+ad);
        if (ConsentManager.canShowAds() && ad != null) {

            AppLogger.log("AppOpenAdManager","show ad2:"+ad);
            isShowing = true;
            // The existing listener, which may be a CallbackAdapter set by showOrQueue, is passed
            // into the wrapper, and the wrapper is stored in both fields.
            FullScreenContentCallback previousListener = ad.c;
            DelegatingAdListener listener = new DelegatingAdListener(previousListener);
            ad.c = listener;
            rb callbacks = ad.b;
            callbacks.s = listener;
            AppLogger.log("AppOpenAdManager","show ad3:"+ad);
            try {
                ad.a.S1(ObjectWrapper.wrap(activity), callbacks);
            } catch (RemoteException e) {
                // A failed remote call is only logged; isShowing stays true until an activity
                // resumes.
                Logger2.logError("#007 Could not call remote method.", e);
            }
        }
        // The refill load after each show starts with a fresh budget of five attempts.
        failedLoadCount = 0;
        loadAd();
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {


        // No ad is shown over the splash screen, and skipNextShow is not consumed there.
        if (AuthApplication.currentActivity instanceof SplashActivity) {
            return;
        }
        if (skipNextShow) {
            skipNextShow = false;
            return;
        }
        if (ConsentManager.canShowAds()) {
            showAd();
        }
    }

    public final void loadAd() {
        if (SubscriptionManager.isSubscribed) {
            return;
        }
        if (isLoading) {
            return;
        }

        // The cache size comes from remote config and is at least 1: a value of 0 or below allows
        // one cached ad, and a value of 3 stops loading once three ads wait.
        long maxSize = ConfigManager.getLong("open_cache");
        if (maxSize < 1) {
            maxSize = 1;
        }
        if (loadedAds.size() >= maxSize) {
            return;
        }

        Context context = AuthApplication.instance;
        if (context == null) {
            return;
        }

        // Uses the alternate ad unit only when entrypoint_test is exactly 1.
        String id = context.getString(ConfigManager.getLong("entrypoint_test") == 1L ? R.string.admob_app_open_0319: R.string.admob_app_open);

        Preconditions.checkNotNull(id, "adUnitId cannot be null.");
        AdRequest request = adRequest;
        Preconditions.checkNotNull(request, "AdRequest cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        cf.a(context);
        // When the flag is on, loading runs on a background executor
        if ((Boolean) bg.d.l()) {
            // This flag and the one above must both be true for the executor path; otherwise the
            // load starts here directly.
            ye flag = cf.x9;
            if ((Boolean) AdsConfig.instance.flags.get(flag)) {
                js.b.execute(new AdLoadTask(context, id, request, this, 4, 0));
                isLoading = true;
                return;
            }
        }
        AdRequestParams params = request.params;
        ul adapterFactory = new ul();
        try {
            AdSizeSpec sizeSpec = AdSizeSpec.appOpen();
            AdsService service = AdsComponentHolder.instance.service;
            AppOpenAdHandle handle = (AppOpenAdHandle) new AppOpenAdCreator(service, context, sizeSpec, id, adapterFactory).create(context, false);
            // With no handle, no load starts and isLoading stays false, so the next loadAd call
            // tries again.
            if (handle != null) {
                handle.setLoadCallback(new pb(this, id));
                handle.loadAd(RequestConverter.toParcel(context, params));
                // Set once a load callback waits; cleared only by onAdLoaded and onAdFailedToLoad.
                isLoading = true;
            }
        } catch (RemoteException e) {
            // Only logged; isLoading stays false when creating or starting the load throws.
            Logger2.logError("#007 Could not call remote method.", e);
        }

    }

    public final void showOrQueue(Function0 actionCallback,
                                   Function0 actionCallback2,
                                   Function0 actionCallback3) {
        // Without consent, the first and second callbacks run at once and the third never does.
        if (!ConsentManager.canShowAds()) {
            actionCallback.invoke();
            actionCallback2.invoke();
            return;
        }

        if (!loadedAds.isEmpty()) {
            if (loadedAds.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            // The adapter goes on the oldest ad, which is the one showAd removes next; its
            // arguments are in the order first, third, second.
            qb ad = loadedAds.get(0);
            CallbackAdapter listener = new CallbackAdapter(actionCallback, actionCallback3, actionCallback2, 0);
            ad.c = listener;
            ad.b.s = listener;
            showAd();
        } else {
            // With no ad cached, the callbacks wait for onAdLoaded, or for the fifth failure,
            // which runs only the third.
            pendingCallbackFirst = actionCallback;
            pendingCallbackSecond = actionCallback2;
            pendingCallbackThird = actionCallback3;
            failedLoadCount = 0;
            loadAd();
        }
    }


    @Override
    public final void onAdLoaded(Object loadedAd) {
        qb ad = (qb) loadedAd;
        AppLogger.logInfo("AppOpenAdManager", "AdTime,\n appOpen loaded " + System.currentTimeMillis());
        AppLogger.log("AppOpenAdManager","onAdLoaded:"+ad);
        // isLoading is cleared first so that the loadAd call below can start the next load.
        isLoading = false;
        failedLoadCount = 0;
        AdEventListener eventListener = new AdEventListener(1, ad);
        try {
            ad.a.I3(new AdEventCallback(eventListener));
        } catch (RemoteException e) {
            Logger2.logError("#007 Could not call remote method.", e);
        }
        loadedAds.add(ad);
        loadAd();
        // Saved callbacks are replayed unless both the new minimum rate version and splash_inter
        // are on.
        if (!RemoteConfigFlags.isNewMinRateVersion() ||
                !ConfigManager.isEnabled("splash_inter")) {
            Function0 actionCallback = pendingCallbackFirst;
            if (actionCallback != null) {
                Function0 actionCallback2 = pendingCallbackSecond;
                if (actionCallback2 != null) {
                    Function0 actionCallback3 = pendingCallbackThird;
                    if (actionCallback3 != null) {
                        // Cleared before the replay, so each saved set runs at most once through
                        // this path.
                        pendingCallbackFirst = null;
                        pendingCallbackSecond = null;
                        pendingCallbackThird = null;
                        showOrQueue(actionCallback, actionCallback2, actionCallback3);
                    }
                }
            }
        }

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        AppLogger.log("AppOpenAdManager","adError:"+adError);
        isLoading = false;
        failedLoadCount++;
        // Failures 1 to 4 retry at once; the fifth in a row stops retrying, runs the third
        // callback and drops all three.
        if (failedLoadCount < 5) {
            loadAd();
            return;
        }
        Function0 actionCallback = pendingCallbackThird;
        if (actionCallback != null) {
            actionCallback.invoke();
        }
        pendingCallbackThird = null;
        pendingCallbackFirst = null;
        pendingCallbackSecond = null;
    }


    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

        Checks.checkNotNullParameter(activity, "activity");

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
        isShowing = Checks.areEqualNullSafe(activity.getClass().getName(), AdActivity.class.getName());
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Checks.checkNotNullParameter(activity, "activity");
        Checks.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Checks.checkNotNullParameter(activity, "activity");
    }


}
