/*
 * Runs the settings screen: each view is held in a Lazy built from a SettingViewProvider that is
 * given this activity and an integer, and onCreate reads those lazies to attach click listeners,
 * activity-result launchers and initial switch and visibility states. Visibility comes from
 * SubscriptionManager.isSubscribed, stored preferences and remote config flags. The
 * subscriptionListener instance is added to the static SubscriptionManager.listeners in onCreate
 * and removed in onDestroy, so those two steps must stay paired. onStart shows an interstitial
 * only while InterstitialAdManager.enabled is set, then clears that flag.
 */
package com.app.authentictor.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.Group;

import app.ads.InterstitialAdManager;

import app.subscribe.SubscriptionManager;

import app.sharing.RemoteConfigFlags;

import app.config.ConfigManager;

import com.app.authentictor.ad.view.AuthMediumNativeView;

import kotlin.Lazy;

import kotlin.LazyKt;

import settings.listener.SettingCheckedListener;
import settings.listener.SettingClickListener;
import settings.listener.SettingLauncherClickListener;
import settings.listener.SettingResultCallback;
import settings.listener.SettingViewProvider;

import prefs.Prefs;

import app.lock.ui.BaseLockActivity;

import app.util.Checks;

public final class SettingActivity extends BaseLockActivity {
    public static final int STABILITY;

    static {
        STABILITY = 0;
    }

    /**
     * Each view is resolved only on the first getValue call. The integer passed with this activity
     * is the only thing that tells one provider from another, so every field keeps its own value;
     * they run 0 to 9 and then 17 to 26.
     */
    public final Lazy adContainer = LazyKt.lazy(new SettingViewProvider(this, 0));
    public final Lazy adLine = LazyKt.lazy(new SettingViewProvider(this, 1));
    public final Lazy appVersionText = LazyKt.lazy(new SettingViewProvider(this, 2));
    public final Lazy backButton = LazyKt.lazy(new SettingViewProvider(this, 3));
    public final Lazy disableScreenshotsButton = LazyKt.lazy(new SettingViewProvider(this, 4));
    public final Lazy disableScreenshotsCheckBox = LazyKt.lazy(new SettingViewProvider(this, 5));
    public final Lazy fbHelpButton = LazyKt.lazy(new SettingViewProvider(this, 6));
    public final Lazy feedbackButton = LazyKt.lazy(new SettingViewProvider(this, 7));
    public final Lazy manageSubscriptionButton = LazyKt.lazy(new SettingViewProvider(this, 8));
    public final Lazy manageSubscriptionGroup = LazyKt.lazy(new SettingViewProvider(this, 9));
    public final Lazy pinCodeButton = LazyKt.lazy(new SettingViewProvider(this, 17));
    public final Lazy pinCodeCheckBox = LazyKt.lazy(new SettingViewProvider(this, 18));
    public final Lazy privacyButton = LazyKt.lazy(new SettingViewProvider(this, 19));
    public final Lazy rateAppButton = LazyKt.lazy(new SettingViewProvider(this, 20));
    public final Lazy subscribeButton = LazyKt.lazy(new SettingViewProvider(this, 21));
    public final Lazy subscribeGroup = LazyKt.lazy(new SettingViewProvider(this, 22));
    /**
     * Held as a plain instance rather than a Lazy because the very same object must be added to
     * the listener list in onCreate and removed in onDestroy.
     */
    public final SettingViewProvider subscriptionListener = new SettingViewProvider(this, 23);
    public final Lazy termsButton = LazyKt.lazy(new SettingViewProvider(this, 24));
    public final Lazy tvExportButton = LazyKt.lazy(new SettingViewProvider(this, 25));
    public final Lazy tvImportButton = LazyKt.lazy(new SettingViewProvider(this, 26));

    /**
     * Fails with the given message if the lazy yields null, so a caller always gets a non-null
     * Switch.
     */
    public final Switch getDisableScreenshotsCheckBox() {
        Object value = this.disableScreenshotsCheckBox.getValue();
        Checks.checkNotNullValue(value, "<get-disableScreenshotsCheckBox>(...)");
        return (Switch) value;
    }

    public final Switch getPinCodeCheckBox() {
        Object value = this.pinCodeCheckBox.getValue();
        Checks.checkNotNullValue(value, "<get-pinCodeCheckBox>(...)");
        return (Switch) value;
    }

    /**
     * Unlike the switch getters, there is no null check here, so a null from the provider reaches
     * the caller unchanged.
     */
    public final Group getSubscribeGroup() {
        return (Group) this.subscribeGroup.getValue();
    }

    public final Group getManageSubscriptionGroup() {
        return (Group) this.manageSubscriptionGroup.getValue();
    }

    /** The native ad container; the lazy holding it is the field named adContainer (lookup 0). */
    public final AuthMediumNativeView getAdContainer() {
        return (AuthMediumNativeView) this.adContainer.getValue();
    }

    public final View getAdLine() {
        return (View) this.adLine.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(otp.authenticator.app.authentication.password.R.layout.activity_setting);
        Object back = this.backButton.getValue();
        Checks.checkNotNullValue(back, "<get-back>(...)");
        ((View) back).setOnClickListener(new SettingClickListener(this, 0));
        Object fbHelp = this.fbHelpButton.getValue();
        Checks.checkNotNullValue(fbHelp, "<get-fbhelp>(...)");
        ((View) fbHelp).setOnClickListener(new SettingClickListener(this, 3));
        Object privacy = this.privacyButton.getValue();
        Checks.checkNotNullValue(privacy, "<get-privacy>(...)");
        ((View) privacy).setOnClickListener(new SettingClickListener(this, 4));
        Object terms = this.termsButton.getValue();
        Checks.checkNotNullValue(terms, "<get-terms>(...)");
        ((View) terms).setOnClickListener(new SettingClickListener(this, 5));
        ActivityResultContracts.StartActivityForResult startForResultContract = new ActivityResultContracts.StartActivityForResult();
        // registerForActivityResult has to run while the activity is being created (AndroidX
        // rejects registration once it is STARTED), which is why every launcher on this screen is
        // registered in onCreate and captured by its click listener.
        ActivityResultLauncher pinCodeLauncher = registerForActivityResult(startForResultContract, new SettingResultCallback(this, 2));
        Object pinCode = this.pinCodeButton.getValue();
        Checks.checkNotNullValue(pinCode, "<get-pinCode>(...)");
        ((View) pinCode).setOnClickListener(new SettingLauncherClickListener(this, pinCodeLauncher, 3));
        // The switch itself ignores taps; the surrounding pinCodeButton row launches
        // pinCodeLauncher instead. It shows as on only when the user is subscribed and a non-empty
        // PIN is stored: a subscriber with an empty PIN, or a non-subscriber with any PIN, sees it
        // off.
        getPinCodeCheckBox().setClickable(false);
        Switch pinCodeSwitch = getPinCodeCheckBox();
        SubscriptionManager subscriptionManager = SubscriptionManager.INSTANCE;
        pinCodeSwitch.setChecked(SubscriptionManager.isSubscribed && Prefs.getPin().length() > 0);
        Object disableScreenshots = this.disableScreenshotsButton.getValue();
        Checks.checkNotNullValue(disableScreenshots, "<get-disableScreenshots>(...)");
        ((View) disableScreenshots).setOnClickListener(new SettingClickListener(this, 6));
        getDisableScreenshotsCheckBox().setClickable(false);
        // The stored state is applied before the checked-change listener is attached, so loading
        // it does not fire the listener; the key is spelled "DISABLE_SREENSHOTS" and must match
        // wherever it is written.
        getDisableScreenshotsCheckBox().setChecked(Prefs.getBoolean("DISABLE_SREENSHOTS"));
        getDisableScreenshotsCheckBox().setOnCheckedChangeListener(new SettingCheckedListener(this, 0));
        Object subscribe = this.subscribeButton.getValue();
        Checks.checkNotNullValue(subscribe, "<get-subscribe>(...)");
        ((View) subscribe).setOnClickListener(new SettingClickListener(this, 7));
        Object manageSubscription = this.manageSubscriptionButton.getValue();
        Checks.checkNotNullValue(manageSubscription, "<get-manageSubscription>(...)");
        View manageSubscriptionView = (View) manageSubscription;
        // 8 is View.GONE; it is reused below for the ad divider.
        int gone = 8;
        manageSubscriptionView.setOnClickListener(new SettingClickListener(this, 8));
        Object feedback = this.feedbackButton.getValue();
        Checks.checkNotNullValue(feedback, "<get-feedback>(...)");
        ((View) feedback).setOnClickListener(new SettingClickListener(this, 1));
        ActivityResultContracts.OpenDocument openFileContract = new ActivityResultContracts.OpenDocument();
        // Import picks an existing document through OpenDocument; SettingResultCallback index 0
        // receives the chosen Uri, or null if the picker is cancelled.
        ActivityResultLauncher importLauncher = registerForActivityResult(openFileContract, new SettingResultCallback(this, 0));
        Object value10 = this.subscribeGroup.getValue();
        Checks.checkNotNullValue(value10, "<get-subscribeGroup>(...)");
        Group group = (Group) value10;
        int hideSubscribe;
        // hideSubscribe is 1 for subscribers, so the subscribe group gets 8 (GONE);
        // non-subscribers get 0 (VISIBLE).
        if (!SubscriptionManager.isSubscribed) {
            hideSubscribe = 0;
        } else {
            hideSubscribe = 1;
        }
        group.setVisibility(hideSubscribe != 0 ? 8 : 0);
        Object value11 = this.manageSubscriptionGroup.getValue();
        Checks.checkNotNullValue(value11, "<get-manageSubscriptionGroup>(...)");
        Group manageGroup = (Group) value11;
        int showManage;
        // The manage-subscription group appears only when both the remote flag enable_s_manager is
        // true and the user is subscribed; either one false hides it.
        if (ConfigManager.getBoolean("enable_s_manager") && SubscriptionManager.isSubscribed) {
            showManage = 1;
        } else {
            showManage = 0;
        }
        manageGroup.setVisibility(showManage != 0 ? 0 : 8);
        Object value12 = this.adLine.getValue();
        Checks.checkNotNullValue(value12, "<get-adLine>(...)");
        ((View) value12).setVisibility((!SubscriptionManager.isSubscribed && RemoteConfigFlags.isNewMinRateVersion()) ? 0 : gone);
        Object tvImport = this.tvImportButton.getValue();
        Checks.checkNotNullValue(tvImport, "<get-tvImport>(...)");
        ((View) tvImport).setOnClickListener(new SettingLauncherClickListener(this, importLauncher, 0));
        ActivityResultContracts.CreateDocument exportContract = new ActivityResultContracts.CreateDocument("*/*");
        ActivityResultLauncher exportLauncher = registerForActivityResult(exportContract, new SettingResultCallback(this, 1));
        Object tvExport = this.tvExportButton.getValue();
        Checks.checkNotNullValue(tvExport, "<get-tvExport>(...)");
        ((View) tvExport).setOnClickListener(new SettingLauncherClickListener(this, exportLauncher, 1));
        Object rateApp = this.rateAppButton.getValue();
        Checks.checkNotNullValue(rateApp, "<get-rateApp>(...)");
        ((View) rateApp).setOnClickListener(new SettingClickListener(this, 2));
        Object appVersion = this.appVersionText.getValue();
        Checks.checkNotNullValue(appVersion, "<get-appVersion>(...)");
        ((TextView) appVersion)
                .setText(getString(otp.authenticator.app.authentication.password.R.string.app_version, "1.0.38"));
        SettingViewProvider subscriptionListener = this.subscriptionListener;
        Checks.checkNotNullParameter(subscriptionListener, "listener");
        // Subscription changes now reach this activity through the listener. Because the list is
        // static and the listener is built with this activity, it would keep the activity
        // reachable if onDestroy did not remove it.
        SubscriptionManager.listeners.add(subscriptionListener);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SettingViewProvider subscriptionListener = this.subscriptionListener;
        Checks.checkNotNullParameter(subscriptionListener, "listener");
        SubscriptionManager.listeners.remove(subscriptionListener);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clearing the flag after showing means returning to this screen later (another onStart)
        // shows no second interstitial until other code sets enabled again.
        if (InterstitialAdManager.enabled) {
            InterstitialAdManager.showAd(this);
            InterstitialAdManager.enabled = false;
        }
    }
}
