/*
 * Runs once the Mobile Ads SDK is ready. It first calls the caller's onFinished, then records the
 * banner width in dp, then starts the interstitial, native and app-open loads. The work is a
 * single coroutine step with no suspension point, so invoke builds a fresh instance through create
 * and runs invokeSuspend at once. App-open loading and its lifecycle registration are skipped for
 * subscribers, while the interstitial and native managers do their own subscription checks.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.sharing.AppLogger;
import app.subscribe.SubscriptionManager;
import com.app.authentictor.ad.AppOpenAdManager;
import com.app.authentictor.application.AuthApplication;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.util.Checks;

public final class AdInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 onFinished;

    public AdInitCoroutine(final Function0 onFinished, final Continuation continuation) {
        super(2, continuation);
        this.onFinished = onFinished;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        Checks.throwOnFailure(o);
        AppLogger.logMessage("AdManager", "AdTime,\n admob ready " + System.currentTimeMillis());
        // This runs before any load is started, so the caller goes on without waiting for ads to
        // arrive.
        this.onFinished.invoke();
        final Activity currentActivity = AuthApplication.currentActivity;
        if (currentActivity != null) {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            currentActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Converts the window width from pixels to dp: 1080 px at density 2.625 gives 411.4,
            // which is truncated to 411. The value is left as it was when no activity is current.
            Checks.adWidth = (int)(displayMetrics.widthPixels / Resources.getSystem().getDisplayMetrics().density);
        }
        AppLogger.logMessage("InterstitialAdManager", "AdTime,\n interstitial start " + System.currentTimeMillis());
        InterstitialAdManager.loadAd();
        final NativeAdManager nativeAdManager = NativeAdManager.INSTANCE;
        AppLogger.logMessage("NativeAdManager", "AdTime,\n native start " + System.currentTimeMillis());
        nativeAdManager.fetchAd();
        final AppOpenAdManager appOpenAdManager = AppOpenAdManager.INSTANCE;
        if (!SubscriptionManager.isSubscribed) {
            // Resets the loading flag and the failure count just before the load below, whatever
            // an earlier attempt left in them.
            AppOpenAdManager.isLoading = false;
            AppOpenAdManager.failedLoadCount = 0;
            AppLogger.logMessage("AppOpenAdManager", "AdTime,\n appOpen start " + System.currentTimeMillis());
            appOpenAdManager.loadAd();
            final Lifecycle processLifecycle = ProcessLifecycleOwner.get().getLifecycle();
            // Removing before adding keeps the manager registered only once with the process
            // lifecycle if this coroutine runs again.
            processLifecycle.removeObserver(appOpenAdManager);
            processLifecycle.addObserver(appOpenAdManager);
            Application application = AuthApplication.instance;
            if (!(application instanceof AuthApplication)) {
                application = null;
            }
            if (application != null) {
                application.registerActivityLifecycleCallbacks(appOpenAdManager);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new AdInitCoroutine(this.onFinished, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final AdInitCoroutine adInitCoroutine = (AdInitCoroutine)this.create((CoroutineScope)o, (Continuation)o2);
        final Unit instance = Unit.INSTANCE;
        adInitCoroutine.invokeSuspend(instance);
        return instance;
    }
}
