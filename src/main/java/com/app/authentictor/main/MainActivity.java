package com.app.authentictor.main;

import a0.c_2;
import a0.g_2;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;
import app.callbacks.DispatchingCallback;
import app.config.ConfigManager;
import app.detail.ActionClickListener;
import app.entries.EntriesAdapter;
import app.entries2.DatabaseHolder;
import app.entries2.EntryDao;
import app.entries2.EntryData;
import app.exit.ExitNativeDialog;
import app.groups.GroupCallback;
import app.intent.IntentLauncher;
import app.lock.ui.PinGateActivity;
import app.main.EntriesCallback;
import app.main.EntryActionHandler;
import app.main.HandAnimationEndAction;
import app.main.MainActivityAction;
import app.main.MainClickListener;
import app.prefs.SecurityPrefs;
import app.sharing.RemoteConfigFlags;
import app.subscribe.SubscriptionManager;

import ea.e_2;

import oa.l_2;

import otp.authenticator.app.authentication.password.R;

import app.util.o_2;

/**
 * Lists stored entries. Registers a subscription listener and an entry listener in onCreate and
 * removes the same instances in onDestroy. An open popup is closed by the next touch or back
 * press.
 */
public final class MainActivity extends PinGateActivity implements GroupCallback {
    public final e_2 entriesRecyclerView;
    public final e_2 fbHelpView;
    public final e_2 contentView;
    public final e_2 emptyButton;
    public final e_2 headerView;
    public final e_2 emptyImage;
    public final e_2 handImage;
    public final e_2 emptyText;
    public final e_2 clickRippleOuter;
    public final e_2 clickRippleInner;
    public final e_2 scanButton;
    public final e_2 subscribeView;
    public final ExitNativeDialog adFragment;
    public final e_2 entriesAdapter;
    public final MainActivityAction dataListener;
    public final MainActivityAction accountListener;
    public EntryData currentEntry;
    public PopupWindow popupWindow;

    public MainActivity() {
        MainActivityAction recyclerViewProvider = new MainActivityAction(this, 8);
        this.entriesRecyclerView = new e_2(recyclerViewProvider);
        MainActivityAction fbHelpProvider = new MainActivityAction(this, 9);
        this.fbHelpView = new e_2(fbHelpProvider);
        MainActivityAction contentProvider = new MainActivityAction(this, 11);
        this.contentView = new e_2(contentProvider);
        MainActivityAction emptyButtonProvider = new MainActivityAction(this, 3);
        this.emptyButton = new e_2(emptyButtonProvider);
        MainActivityAction headerProvider = new MainActivityAction(this, 4);
        this.headerView = new e_2(headerProvider);
        MainActivityAction emptyImageProvider = new MainActivityAction(this, 5);
        this.emptyImage = new e_2(emptyImageProvider);
        MainActivityAction handImageProvider = new MainActivityAction(this, 10);
        this.handImage = new e_2(handImageProvider);
        MainActivityAction emptyTextProvider = new MainActivityAction(this, 6);
        this.emptyText = new e_2(emptyTextProvider);
        MainActivityAction rippleOuterProvider = new MainActivityAction(this, 2);
        this.clickRippleOuter = new e_2(rippleOuterProvider);
        MainActivityAction rippleInnerProvider = new MainActivityAction(this, 1);
        this.clickRippleInner = new e_2(rippleInnerProvider);
        MainActivityAction scanButtonProvider = new MainActivityAction(this, 12);
        this.scanButton = new e_2(scanButtonProvider);
        MainActivityAction subscribeProvider = new MainActivityAction(this, 13);
        this.subscribeView = new e_2(subscribeProvider);
        final int mode = ExitNativeDialog.MODE_NONE;
        final Bundle arguments = new Bundle();
        final ExitNativeDialog adFragment = new ExitNativeDialog();
        adFragment.P(arguments);
        this.adFragment = adFragment;
        MainActivityAction adapterProvider = new MainActivityAction(this, 0);
        this.entriesAdapter = new e_2(adapterProvider);
        MainActivityAction dataListener = new MainActivityAction(this, 14);
        this.dataListener = dataListener;
        MainActivityAction accountListener = new MainActivityAction(this, 7);
        this.accountListener = accountListener;
    }

    public static final int MODE_NONE;

    static {
        MODE_NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        this.findViewById(R.id.iv_setting).setOnClickListener(new MainClickListener(this, 0));
        final e_2 subscribeLazy = this.subscribeView;
        Object object = subscribeLazy.a();
        o_2.i(object, "<get-subscribe>(...)");
        final View view = (View) object;
        SubscriptionManager subscription = SubscriptionManager.INSTANCE;
        // 1 means show the subscribe entry, only for non-subscribers. It becomes VISIBLE (0),
        // otherwise GONE (8), which also frees its layout space.
        int visible;
        if (!SubscriptionManager.isSubscribed) {
            e_2 config = RemoteConfigFlags.config;
            visible = 1;
        } else {
            visible = 0;
        }
        view.setVisibility(visible != 0 ? 0 : 8);
        final Object subscribe = subscribeLazy.a();
        o_2.i(subscribe, "<get-subscribe>(...)");
        ((View) subscribe).setOnClickListener(new MainClickListener(this, 1));
        final String text = this.getString(R.string.click_to_add_2fa_tokens);
        o_2.i(text, "getString(R.string.click_to_add_2fa_tokens)");
        // highlight the '+' sign in the hint text
        int plusIndex = text.indexOf('+', 0);
        // The string must contain '+', otherwise plusIndex is -1 and setSpan throws for a negative
        // start.
        SpannableString spannable = new SpannableString(text);
        Object lock = g_2.a;
        final int color = c_2.a(this, R.color.primary_color);
        // Colours exactly one character, e.g. '+' at index 6 gives span 6..7. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        spannable.setSpan(new ForegroundColorSpan(color), plusIndex, plusIndex + 1, 33);
        final e_2 emptyTextLazy = this.emptyText;
        final Object emptyTextView = emptyTextLazy.a();
        o_2.i(emptyTextView, "<get-emptyText>(...)");
        ((TextView) emptyTextView).setText((CharSequence) spannable);
        final e_2 fbHelpLazy = this.fbHelpView;
        final Object fbHelp = fbHelpLazy.a();
        o_2.i(fbHelp, "<get-fbHelp>(...)");
        ((View) fbHelp).setOnClickListener(new MainClickListener(this, 2));
        final e_2 recyclerLazy = this.entriesRecyclerView;
        final Object recycler = recyclerLazy.a();
        o_2.i(recycler, "<get-entriesRecyclerView>(...)");
        ((RecyclerView) recycler).setLayoutManager(new LinearLayoutManager(1));
        final Object recyclerView = recyclerLazy.a();
        o_2.i(recyclerView, "<get-entriesRecyclerView>(...)");
        ((RecyclerView) recyclerView).setAdapter(this.getEntriesAdapter());
        this.getEntriesAdapter().refreshAction = new EntryActionHandler(0, this);
        this.getEntriesAdapter().moveListener = new EntriesCallback(this, 0);
        // The two result callbacks depend on each other. The second gets firstLauncher, and the
        // first gets launcherRef, whose s field is filled only after the second launcher exists.
        final l_2 launcherRef = new l_2();
        final c.e_2 firstContract = new c.e_2();
        final androidx.activity.result.e_2 firstLauncher = this.l(new DispatchingCallback(this, 7, launcherRef), firstContract);
        // One listener bound to firstLauncher serves the empty image, the empty button and the
        // scan button, so all three behave the same.
        final ActionClickListener addClickListener = new ActionClickListener(this, 1, firstLauncher);
        final c.e_2 secondContract = new c.e_2();
        final androidx.activity.result.e_2 secondLauncher = this.l(new DispatchingCallback(this, 8, firstLauncher), secondContract);
        // Must follow the creation of secondLauncher, which the first callback reaches through
        // launcherRef.
        launcherRef.s = secondLauncher;
        final e_2 emptyImageLazy = this.emptyImage;
        Object emptyImageView = emptyImageLazy.a();
        o_2.i(emptyImageView, "<get-emptyImage>(...)");
        ((ImageView) emptyImageView).setOnClickListener(addClickListener);
        final e_2 emptyButtonLazy = this.emptyButton;
        Object emptyButtonView = emptyButtonLazy.a();
        o_2.i(emptyButtonView, "<get-emptyButton>(...)");
        ((View) emptyButtonView).setOnClickListener(addClickListener);
        final e_2 scanButtonLazy = this.scanButton;
        Object scanButtonView = scanButtonLazy.a();
        o_2.i(scanButtonView, "<get-scanButton>(...)");
        ((View) scanButtonView).setOnClickListener(addClickListener);
        this.refresh();
        // Both lists are static, so each listener added here must be removed in onDestroy with the
        // same instance, or the lists keep this activity reachable after it is destroyed.
        final MainActivityAction listener = this.dataListener;
        o_2.j(listener, "listener");
        SubscriptionManager.listeners.add(listener);
        EntryDao dao = DatabaseHolder.dao;
        final MainActivityAction listener2 = this.accountListener;
        o_2.j(listener2, "listener");
        DatabaseHolder.listeners.add(listener2);
    }

    @Override
    public final void onBackPressed() {
        // The first back press only closes an open popup. The exit dialog appears only when
        // exit_native is 1, the version check passes, a native ad is loaded and the user is not
        // subscribed; otherwise normal back handling runs.
        final PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
            this.popupWindow = null;
        } else {
            final ExitNativeDialog adFragment = this.adFragment;
            if (!adFragment.t() && 1L == ConfigManager.getLong("exit_native") && RemoteConfigFlags.isNewMinRateVersion() && NativeAdManager.nativeAd != null && !SubscriptionManager.isSubscribed) {
                // The simple class name of IntentLauncher serves as the fragment tag.
                final String simpleName = IntentLauncher.class.getSimpleName();
                adFragment.V(this.m(), simpleName);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SubscriptionManager subscription = SubscriptionManager.INSTANCE;
        final MainActivityAction listener = this.dataListener;
        o_2.j(listener, "listener");
        SubscriptionManager.listeners.remove(listener);
        EntryDao dao = DatabaseHolder.dao;
        final MainActivityAction listener2 = this.accountListener;
        o_2.j(listener2, "listener");
        DatabaseHolder.listeners.remove(listener2);
    }

    public final EntriesAdapter getEntriesAdapter() {
        return (EntriesAdapter) this.entriesAdapter.a();
    }

    public final View getClickRippleInner() {
        final e_2 rippleLazy = this.clickRippleInner;
        final Object ripple = rippleLazy.a();
        o_2.i(ripple, "<get-clickRippleInner>(...)");
        return (View) ripple;
    }

    public final View getClickRippleOuter() {
        final e_2 rippleLazy = this.clickRippleOuter;
        final Object ripple = rippleLazy.a();
        o_2.i(ripple, "<get-clickRippleOuter>(...)");
        return (View) ripple;
    }

    public final ImageView getHandImage() {
        final e_2 handLazy = this.handImage;
        final Object hand = handLazy.a();
        o_2.i(hand, "<get-handImage>(...)");
        return (ImageView) hand;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // FLAG_SECURE blocks screenshots while the setting is on
        if (SecurityPrefs.isEnabled("DISABLE_SREENSHOTS")) {
            this.getWindow().setFlags(8192, 8192);
        } else {
            this.getWindow().clearFlags(8192);
        }
        // The flag is cleared right after showing, so later onStart calls skip the interstitial
        // until something sets it again.
        if (InterstitialAdManager.enabled) {
            InterstitialAdManager.showAd(this);
            InterstitialAdManager.enabled = false;
        }
    }

    /**
     * Clears the popup reference whether or not one was open, then reloads the entries with a
     * fresh EntriesCallback.
     */
    public final void refresh() {
        this.t();
        final PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this.popupWindow = null;
        final EntryDao dao = DatabaseHolder.dao;
        final EntriesCallback callback = new EntriesCallback(this, 1);
        DatabaseHolder.launchNotify(callback);
    }

    public final void animateHandHint() {
        // Scales the hand image back to full size over 500 ms. HandAnimationEndAction runs when it
        // ends.
        this.getHandImage().animate().scaleX(1.0f).scaleY(1.0f).setDuration(500L).withEndAction(new HandAnimationEndAction(this, 0)).start();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        PopupWindow popupWindow;
        boolean b = false;
        popupWindow = this.popupWindow;
        // a touch while the popup is open only closes the popup
        if (popupWindow != null) {
            final PopupWindow popupWindow2 = this.popupWindow;
            if (popupWindow2 != null) {
                popupWindow2.dismiss();
            }
            this.popupWindow = null;
        } else {
            // Only reached with no popup open. The closing touch returns false without calling
            // super, so no view sees it; later events of that gesture go to super.
            b = super.dispatchTouchEvent(event);
        }
        return b;
    }
}
