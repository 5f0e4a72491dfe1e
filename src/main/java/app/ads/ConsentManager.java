/*
 * Holds the shared state of the consent flow and the one-time start of the Mobile Ads SDK.
 * requestConsentInfo comes first: it clears consentFormRequired, re-arms mobileAdsInitStarted,
 * stores the ConsentInformation and starts an asynchronous info update. It fires the ready
 * callback at once when the user is subscribed or ads can already be requested. showConsentForm
 * follows and presents a form only while consentFormRequired is set. An atomic flag guards
 * initMobileAds, so concurrent callers launch the SDK start at most once per arming.
 */
package app.ads;

import android.app.Activity;

import app.sharing.AppLogger;
import app.subscribe.SubscriptionManager;
import com.app.authentictor.application.AuthApplication;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import l0.j1_2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import r5.a0_2;
import r5.q0_2;
import r5.t0_2;

import kotlinx.coroutines.GlobalScope;

public abstract class ConsentManager {
    public static ConsentInformation consentInformation;
    public static boolean consentFormRequired;
    public static ConsentReadyCallback onConsentReady;
    /**
     * Atomic because initMobileAds can be reached from more than one thread. getAndSet lets
     * exactly one caller through until requestConsentInfo sets the flag back to false.
     */
    public static final AtomicBoolean mobileAdsInitStarted = new AtomicBoolean(false);

    public static boolean canShowAds() {
        final boolean canShow = !SubscriptionManager.isSubscribed;
        // A subscriber gets false, yet the SDK start is still triggered once, with a no-op
        // callback. Non-subscribers never start it from here.
        if (!canShow && !mobileAdsInitStarted.get()) {
            initMobileAds(SettingsProvider.NONE);
        }
        return canShow;
    }

    public static void initMobileAds(final Function0 onFinished) {
        AppLogger.logMessage("AdManager", "AdTime,\n admob start " + System.currentTimeMillis());
        // The flag is set before the checks below. A later call therefore returns here without
        // running its onFinished, even when the first call found no application.
        if (mobileAdsInitStarted.getAndSet(true)) {
            return;
        }
        final AuthApplication application = AuthApplication.instance;
        if (application == null) {
            // Without an application nothing can be started, so onFinished runs at once and the
            // caller is not left waiting.
            onFinished.invoke();
            return;
        }
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MobileAdsInitCoroutine(application, onFinished).run(continuation));
    }

    public static void showConsentForm(final Activity activity, final Function0 onFinished) {
        if (!ConsentManager.consentFormRequired) {
            onFinished.invoke();
            return;
        }
        AppLogger.logMessage("AdManager", "AdTime,\n ump2 start " + System.currentTimeMillis());
        final UmpConsentCallback consentCallback = new UmpConsentCallback(onFinished);
        // When ads may already be requested, no form is loaded and the callback finishes with a
        // null error.
        if (((ConsentInformation) r5.c_2.a(activity).h.d()).canRequestAds()) {
            consentCallback.handleResult(null);
        } else {
            final r5.l_2 formLoader = (r5.l_2) r5.c_2.a(activity).e.d();
            a0_2.a();
            final r5.j_2 successListener = new r5.j_2(activity, consentCallback);
            final p8.c_2 errorListener = new p8.c_2(consentCallback);
            a0_2.a();
            final r5.m_2 form = (r5.m_2) formLoader.b.get();
            if (form == null) {
                errorListener.r(new t0_2(3, "No available form can be built.").a());
            } else {
                final r5.j_2 formPresenter = (r5.j_2) formLoader.a.d();
                formPresenter.t = form;
                new r5.i_2(form).a(successListener, errorListener);
            }
        }
    }

    public static void requestConsentInfo(final Activity activity, final Function0 onReady) {
        AppLogger.logMessage("AdManager", "AdTime,\n ump1 start " + System.currentTimeMillis());
        consentFormRequired = false;
        onConsentReady = new ConsentReadyCallback(1, onReady);
        // Subscribers skip the consent request. The callback is fired and then cleared, so it
        // cannot run a second time.
        if (SubscriptionManager.isSubscribed) {
            final ConsentReadyCallback pending = onConsentReady;
            if (pending != null) {
                pending.invoke();
            }
            onConsentReady = null;
            return;
        }
        // Re-arms initMobileAds, so a new consent round can start the SDK again.
        mobileAdsInitStarted.set(false);
        final ConsentRequestParameters paramsBuilder = new ConsentRequestParameters();
        paramsBuilder.setTagForUnderAgeOfConsent(false);
        final ConsentRequestParameters params = new ConsentRequestParameters(paramsBuilder);
        ConsentManager.consentInformation = (ConsentInformation) r5.c_2.a(activity).h.d();
        final ConsentInformation info = getConsentInformation();
        if (info != null) {
            final ConsentUpdateListener onUpdated = new ConsentUpdateListener(0);
            final ConsentUpdateListener onUpdateFailed = new ConsentUpdateListener(1);
            synchronized (info.c) {
                info.d = true;
            }
            final c2.m_2 updater = info.b;
            ((Executor) updater.v).execute(new j1_2(updater, activity, params, onUpdated, onUpdateFailed, 3));
        }
        final ConsentInformation info2 = getConsentInformation();
        // Consent stored from an earlier session can already allow ads, so readiness is signalled
        // now instead of after the asynchronous update. Clearing the field makes any later reader
        // find null.
        if (info2 != null && info2.canRequestAds()) {
            final ConsentReadyCallback pending = onConsentReady;
            if (pending != null) {
                pending.invoke();
            }
            onConsentReady = null;
        }
    }

    public static ConsentInformation getConsentInformation() {
        final ConsentInformation info = ConsentManager.consentInformation;
        final Boolean canRequestAds = info != null ? Boolean.valueOf(info.canRequestAds()) : null;
        AppLogger.logMessage("AdManager", "consentInformation = " + info + ", canRequestAds = " + canRequestAds);
        return ConsentManager.consentInformation;
    }
}
