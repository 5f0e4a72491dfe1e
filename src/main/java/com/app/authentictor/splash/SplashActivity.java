/*
 * Drives the launch screen: onCreate starts several independent readiness sources (a database open
 * on an IO coroutine, the subscription manager, remote config defaults, fetch and activation,
 * mobile ads init and consent) and hands each a callback built with this activity. The public
 * readiness flags are only read in this class; navigateNext checks them together and, once the
 * required combination holds, picks the next screens: an onboarding stack, a pending app-open ad,
 * a delayed navigation runnable, or the main screen directly. navigateNext returns without effect
 * while the flags are incomplete, so it is meant to be called again as each source finishes. The
 * 8-second TimeoutTimer started in onCreate is cancelled only on the direct navigation paths.
 */
package com.app.authentictor.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.unitmdf.UnityPlayerNative;
import com.app.authentictor.ad.AppOpenAdManager;
import com.app.authentictor.application.AuthApplication;
import com.app.authentictor.guide.GuideActivity;
import com.app.authentictor.language.LanguageActivity;
import com.app.authentictor.main.MainActivity;
import com.app.authentictor.subscribe._new.SubscribeNewActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.TaskExecutors;

import lifecycle.LifecycleFragment;

import hm.mod.update.up;
import hm.security.SecurityHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import executors.SameThreadExecutor;

import ads.ConfigActivateCallback;
import splash.NavigateRunnable;
import splash.SplashCallback;
import splash.SplashIdleHandler;
import splash.SplashRunnable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sharing.AppLogger;
import app.sharing.RemoteConfigFlags;

import remoteconfig.FetchHandler;
import remoteconfig.MetadataClient;
import remoteconfig.RemoteConfigSnapshot;

import app.ads.CallbackAdapter;
import app.ads.ConsentManager;

import app.lock.ui.TimeoutTimer;

import app.entries2.OpenDatabaseJob;

import app.util.Checks;

import app.config.ConfigManager;
import app.config.RemoteConfigDefaults;

import app.subscribe.SubscriptionManager;

import prefs.Prefs;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import tasks.SuccessListenerCompletion;
import tasks.TaskBase;
import tasks.TaskImpl;
import tasks.TaskOnStopCallback;

import fetch.FetchContinuation;

import adapters.SuccessListenerAdapter;

import continuations.ConfigContinuation;

import firebaseconfig.ActivateContinuation;
import firebaseconfig.RemoteConfigClient;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import app.files.ui.OtpScanHelper;

@SuppressLint({"CustomSplashScreen"})
public final class SplashActivity extends AppCompatActivity {
    // Set to the newest splash in onCreate so code outside the activity can reach it.
    public static SplashActivity instance;
    public boolean entriesManagerReady;
    public boolean subscriptionManagerReady;
    public boolean configReady;
    public boolean adReady;
    public boolean interstitialReady;
    // Measured with SystemClock.uptimeMillis because navigateNext both logs elapsed time from it
    // and passes startTime + 500 to Handler.postAtTime, which uses the same uptime clock.
    public long startTime;
    public boolean appOpenAdReady;

    public final TimeoutTimer timeoutTimer = new TimeoutTimer(this, TimeUnit.SECONDS.toMillis(8), TimeUnit.SECONDS.toMillis(8));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        up.process(this);
        SecurityHelper.init(this);
        AppLogger.logFromCaller("AdTime,\n Splash create " + System.currentTimeMillis());
        // Apply the fixed night mode to every live delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // The theme has to be set before super.onCreate so the activity is created with
        // SplashTheme.
        setTheme(otp.authenticator.app.authentication.password.R.style.SplashTheme);
        super.onCreate(savedInstanceState);
        // Only filled when empty, so an activity already recorded there is not replaced by the
        // splash.
        if (AuthApplication.currentActivity == null) {
            AuthApplication.currentActivity = this;
        }
        Looper.getMainLooper().getQueue().addIdleHandler(new SplashIdleHandler(this));
        instance = this;
        this.startTime = SystemClock.uptimeMillis();
        this.timeoutTimer.start();
        SharedPreferences previousPreferences = Prefs.preferences;
        Context applicationContext = getApplicationContext();
        Checks.checkNotNullValue(applicationContext, "this.applicationContext");
        // Prefs.preferences and Prefs.editor are replaced here before any Prefs read or write
        // below; the editor is null only if no preferences object is returned.
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("FILE_NAME_AUTH_SHARE", Context.MODE_PRIVATE);
        Prefs.preferences = sharedPreferences;
        Prefs.editor = sharedPreferences != null ? sharedPreferences.edit() : null;
        SharedPreferences currentPreferences = Prefs.preferences;
        // areEqual against TRUE is false both when the key is absent and when preferences are
        // null, so the install time is written on the first launch and kept unchanged on later
        // ones.
        if (!Checks.areEqual(currentPreferences != null ? Boolean.valueOf(currentPreferences.contains("SP_KEY_INSTALL_TIME")) : null, Boolean.TRUE)) {
            Prefs.putLong("SP_KEY_INSTALL_TIME", System.currentTimeMillis());
        }
        Context entriesContext = getApplicationContext();
        Checks.checkNotNullValue(entriesContext, "this.applicationContext");
        SplashRunnable entriesCallback = new SplashRunnable(this, 0);
        // The database open runs in GlobalScope on the IO dispatcher, so it is not cancelled with
        // this activity; SplashRunnable index 0 is its completion callback.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new OpenDatabaseJob(entriesContext, entriesCallback).run(continuation));
        SubscriptionManager subscriptionManager = SubscriptionManager.INSTANCE;
        SubscriptionManager.runWhenReady(new SplashCallback(this, 2));
        ConfigActivateCallback activateCallback = ConfigActivateCallback.INSTANCE;
        RemoteConfigClient defaultsConfig = ConfigManager.remoteConfig;
        LinkedHashMap defaults = RemoteConfigDefaults.defaults;
        defaultsConfig.getClass();
        // Register remote config defaults as strings
        HashMap map = new HashMap<>();
        // byte[] values are turned into text with the platform default charset, and every other
        // value through toString (Boolean true becomes "true"); a null value would throw a
        // NullPointerException at toString.
        for (Map.Entry entry : (Set<Map.Entry>) defaults.entrySet()) {
            Object value = entry.getValue();
            boolean isBytes = value instanceof byte[];
            String key = (String) entry.getKey();
            if (isBytes) {
                map.put(key, new String((byte[]) value));
                continue;
            }
            map.put(key, value.toString());
        }
        // On a JSONException the error is logged and the labeled block is left, so no defaults are
        // stored but the fetch below still runs.
        setDefaults: {
            RemoteConfigSnapshot snapshot;
            try {
                Date defaultTime = RemoteConfigSnapshot.defaultFetchTime;
                new JSONObject();
                Date fetchTime = RemoteConfigSnapshot.defaultFetchTime;
                JSONArray array = new JSONArray();
                JSONObject object = new JSONObject();
                JSONObject configsObject = new JSONObject(map);
                // The defaults snapshot uses the default fetch time, an empty array, an empty
                // object and 0L as its last value.
                snapshot = new RemoteConfigSnapshot(configsObject, fetchTime, array, object, 0L);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                break setDefaults;
            }
            defaultsConfig.defaultsClient.put(snapshot).onSuccessTask(SameThreadExecutor.INSTANCE, new ConfigContinuation(5));
        }
        // Fetch remote config, then activate it
        RemoteConfigClient fetchConfig = ConfigManager.remoteConfig;
        FetchHandler fetchHandler = fetchConfig.fetchHandler;
        MetadataClient metadataClient = fetchHandler.metadataClient;
        metadataClient.getClass();
        long defaultFetchInterval = FetchHandler.defaultMinimumFetchInterval;
        // The minimum fetch interval comes from the metadata preferences, falling back to the
        // handler's default when none was saved.
        long fetchInterval = metadataClient.preferences.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval);
        // The custom headers are copied so that adding the fetch-type header does not change the
        // handler's own map.
        HashMap headers = new HashMap<>(fetchHandler.customHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        TaskBase cachedTask = fetchHandler.cacheClient.get();
        FetchContinuation fetchContinuation = new FetchContinuation(fetchHandler, fetchInterval, headers);
        // Order of the chain: read the cached config, fetch on the handler's executor with the
        // interval and headers, run ConfigContinuation(6), then activate on the config client's
        // executor.
        TaskImpl fetchTask = cachedTask.continueWithTask(fetchHandler.executor, fetchContinuation)
                .onSuccessTask(SameThreadExecutor.INSTANCE, new ConfigContinuation(6));
        ActivateContinuation activateContinuation = new ActivateContinuation(fetchConfig);
        TaskImpl activateTask = fetchTask.onSuccessTask(fetchConfig.executor, activateContinuation);
        SuccessListenerAdapter listenerAdapter = new SuccessListenerAdapter(0, activateCallback);
        SuccessListenerCompletion completion = new SuccessListenerCompletion(TaskExecutors.MAIN_THREAD, listenerAdapter);
        // The listener is added straight to the task's queue instead of through an add-listener
        // call, which is why flushIfComplete further down is needed to deliver a result if the
        // task has already finished.
        activateTask.listenerQueue.add(completion);
        WeakHashMap fragments = LifecycleFragment.fragmentsByActivity;
        // The fragment for this activity is looked up first in the weak cache, then by tag in the
        // fragment manager, and a new one is added only if neither has a live, non-removing one;
        // the cache holds weak references so neither the activity nor the fragment is kept alive
        // by it.
        Reference fragmentReference = (WeakReference) fragments.get(this);
        LifecycleFragment lifecycleFragment;
        if (fragmentReference == null || (lifecycleFragment = (LifecycleFragment) fragmentReference.get()) == null) {
            try {
                lifecycleFragment = (LifecycleFragment) getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e) {
                // A different fragment class under this tag is treated as an error rather than
                // replaced.
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        e);
            }
            if (lifecycleFragment == null || lifecycleFragment.isRemoving()) {
                lifecycleFragment = new LifecycleFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(lifecycleFragment, "SupportLifecycleFragmentImpl");
                // commitAllowingStateLoss lets the add go through even if state has already been
                // saved.
                transaction.commitAllowingStateLoss();
            }
            fragments.put(this, new WeakReference<>(lifecycleFragment));
        }
        TaskOnStopCallback taskOnStopCallback;
        // Locking the fragment makes concurrent lookups end up with one TaskOnStopCallback per
        // fragment.
        synchronized (lifecycleFragment) {
            taskOnStopCallback = (TaskOnStopCallback) lifecycleFragment.getCallbackOrNull(TaskOnStopCallback.class, "TaskOnStopCallback");
            if (taskOnStopCallback == null) {
                taskOnStopCallback = new TaskOnStopCallback(lifecycleFragment);
            }
        }
        synchronized (taskOnStopCallback.listeners) {
            // Only a weak reference is kept here; the task's listener queue holds the strong one.
            taskOnStopCallback.listeners.add(new WeakReference(completion));
        }
        // Delivers the success result now if activation has already finished before the listener
        // was queued.
        activateTask.flushIfComplete();
        new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this, 1), 3000L);
        ConsentManager.initMobileAds(new SplashCallback(this, 3));
        // The consent callback differs by SP_KEY_NEW_USER: index 4 for new users, index 6
        // otherwise.
        ConsentManager.requestConsentInfo(this, Prefs.getBoolean("SP_KEY_NEW_USER") ? new SplashCallback(this, 4) : new SplashCallback(this, 6));
        if (!SubscriptionManager.isSubscribed) {
            // Non-subscribers get an immediate check; it leaves the splash only if the flags are
            // already complete, and later callbacks retry.
            navigateNext();
        }
        UnityPlayerNative.Init(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Applied in onResume rather than onCreate so the window setup is set again every time the
        // screen returns to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(4610);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public final void navigateNext() {
        // Callbacks and delayed runnables can arrive after the activity is finishing or destroyed,
        // so those calls do nothing.
        if (!isFinishing() && !isDestroyed()) {
            AppLogger.logMessage("Splash", "time = " + (SystemClock.uptimeMillis() - this.startTime) + "ms\nentriesManagerIsReady = " + this.entriesManagerReady
                    + "\nsubscriptionManagerIsReady = " + this.subscriptionManagerReady + "\nconfigIsReady = " + this.configReady + "\nadIsReady = " + this.adReady + "\n");
            // Example: a subscriber with entries, subscription and config ready proceeds even with
            // no ads loaded, while a non-subscriber with adReady true but interstitialReady false
            // keeps waiting. appOpenAdReady can stand in for subscriptionManagerReady.
            if (this.entriesManagerReady && (this.subscriptionManagerReady || this.appOpenAdReady) && this.configReady && ((this.interstitialReady && this.adReady) || SubscriptionManager.isSubscribed)) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                AppLogger.logFromCaller("AdTime,\n navigateToMain " + System.currentTimeMillis());
                boolean firstAppOpen = ConfigManager.getBoolean("first_app_open");
                // Onboarding path: first_app_open off, a new user, no subscription.
                // startActivities puts the last intent on top, so the language screen (when
                // first_language is on) shows first, then the guide, then main; filterNotNull
                // drops the null language entry.
                if (!firstAppOpen && Prefs.getBoolean("SP_KEY_NEW_USER") && !SubscriptionManager.isSubscribed) {
                    startActivities((Intent[]) ArraysKt.filterNotNull(new Intent[]{mainIntent, new Intent(this, GuideActivity.class),
                            ConfigManager.getBoolean("first_language") ? new Intent(this, LanguageActivity.class) : null})
                            .toArray(new Intent[0]));
                } else {
                    if (!SubscriptionManager.isSubscribed) {
                        if (this.appOpenAdReady) {
                            AppOpenAdManager manager = AppOpenAdManager.INSTANCE;
                            manager.getClass();
                            Function0 firstCallback = AppOpenAdManager.pendingCallbackFirst;
                            Function0 secondCallback;
                            Function0 thirdCallback;
                            int adHandled;
                            // All three pending callbacks must be present; they are cleared before
                            // use so a repeated navigateNext cannot run them twice.
                            if (firstCallback != null && (secondCallback = AppOpenAdManager.pendingCallbackSecond) != null
                                    && (thirdCallback = AppOpenAdManager.pendingCallbackThird) != null) {
                                AppOpenAdManager.pendingCallbackFirst = null;
                                AppOpenAdManager.pendingCallbackSecond = null;
                                AppOpenAdManager.pendingCallbackThird = null;
                                AppOpenAd loadedAd = (AppOpenAd) CollectionsKt.firstOrNull(AppOpenAdManager.loadedAds);
                                if (loadedAd == null) {
                                    // With no loaded ad, the third callback is run directly
                                    // instead of showing anything.
                                    thirdCallback.invoke();
                                } else {
                                    loadedAd.setFullScreenContentCallback(new CallbackAdapter(firstCallback, thirdCallback, secondCallback, 1));
                                    manager.showAd();
                                }
                                adHandled = 1;
                            } else {
                                adHandled = 0;
                            }
                            if (adHandled != 0) {
                                // Returns before the clearing and timer cancel at the end, leaving
                                // the next step to the ad callbacks.
                                return;
                            }
                            // Fallback when the callbacks are not all present. A returning user
                            // gets main plus the subscribe screen; a new user gets main plus the
                            // guide, with the language screen on top when first_language is on.
                            Intent[] intents = new Intent[3];
                            intents[0] = mainIntent;
                            Intent nextIntent;
                            if (Prefs.getBoolean("SP_KEY_NEW_USER")) {
                                nextIntent = new Intent(this, GuideActivity.class);
                            } else {
                                Class subscribeActivityClass = OtpScanHelper.getSubscribeClass();
                                nextIntent = new Intent(this, subscribeActivityClass);
                            }
                            intents[1] = nextIntent;
                            intents[2] = Prefs.getBoolean("SP_KEY_NEW_USER") && ConfigManager.getBoolean("first_language")
                                    ? new Intent(this, LanguageActivity.class) : null;
                            startActivities((Intent[]) ArraysKt.filterNotNull(intents).toArray(new Intent[0]));
                            return;
                        }
                        Handler handler;
                        NavigateRunnable navigateRunnable;
                        // The mode passed to NavigateRunnable is 0 when both isNewMinRateVersion
                        // and splash_inter are true, otherwise 1.
                        if (RemoteConfigFlags.isNewMinRateVersion() && ConfigManager.getBoolean("splash_inter")) {
                            Looper mainLooper = Looper.getMainLooper();
                            handler = new Handler(mainLooper);
                            navigateRunnable = new NavigateRunnable(this, mainIntent, 0);
                        } else {
                            Looper mainLooper = Looper.getMainLooper();
                            handler = new Handler(mainLooper);
                            navigateRunnable = new NavigateRunnable(this, mainIntent, 1);
                        }
                        // Scheduled for 500 ms after splash start on the uptime clock; if that
                        // moment has already passed, the runnable runs as soon as the main looper
                        // reaches it.
                        handler.postAtTime(navigateRunnable, this.startTime + 500L);
                        return;
                    }
                    startActivity(mainIntent);
                }
                // Reached only from the onboarding and subscriber paths; the ad and delayed paths
                // return earlier.
                AppOpenAdManager.clearPendingCallbacks();
                this.timeoutTimer.cancel();
            }
        }
    }
}
