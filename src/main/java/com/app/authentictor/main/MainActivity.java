/*
 * Main screen that lists stored entries in a RecyclerView backed by a lazily built EntriesAdapter,
 * with empty-state views, add and scan buttons, a subscribe view and an entry popup. onCreate
 * wires the views and two activity result launchers, then calls refresh to load entries through
 * DatabaseHolder. It also adds two listeners to static lists on SubscriptionManager and
 * DatabaseHolder, and onDestroy removes them again. The popupWindow field is shared by refresh,
 * onBackPressed and dispatchTouchEvent, each of which dismisses an open popup and clears the
 * field. When config, ad and subscription conditions all hold, a back press shows an exit dialog
 * instead of leaving the screen.
 */
package com.app.authentictor.main;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;
import app.callbacks.DispatchingCallback;
import app.config.ConfigManager;
import app.detail.ActionClickListener;
import app.entries.EntriesAdapter;
import app.entries2.DatabaseHolder;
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
import app.sharing.RemoteConfigFlags;
import app.subscribe.SubscriptionManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Ref;

import prefs.Prefs;

import otp.authenticator.app.authentication.password.R;

import app.util.Checks;

public final class MainActivity extends PinGateActivity implements GroupCallback {
    public final Lazy entriesRecyclerView;
    public final Lazy fbHelpView;
    public final Lazy contentView;
    public final Lazy emptyButton;
    public final Lazy headerView;
    public final Lazy emptyImage;
    public final Lazy handImage;
    public final Lazy emptyText;
    public final Lazy clickRippleOuter;
    public final Lazy clickRippleInner;
    public final Lazy scanButton;
    public final Lazy subscribeView;
    /**
     * Created once, with an empty argument Bundle, and reused on every back press. The isAdded
     * check in onBackPressed keeps it from being shown again while it is already attached.
     */
    public final ExitNativeDialog exitDialog;
    public final Lazy entriesAdapter;
    /**
     * Kept in final fields so onDestroy removes the very same instances that onCreate added to the
     * static listener lists.
     */
    public final MainActivityAction subscriptionListener;
    public final MainActivityAction entriesListener;
    public EntryData currentEntry;
    /**
     * Non-null while an entry popup may be open. Every method shown here that dismisses it also
     * sets it to null, and the null checks in onBackPressed and dispatchTouchEvent rely on that.
     */
    public PopupWindow popupWindow;

    public MainActivity() {
        // Each lazy gets its own MainActivityAction, and the instances differ only in the integer
        // code. The same class, with codes 0, 7 and 14, also supplies the adapter and the two
        // listeners.
        MainActivityAction recyclerViewProvider = new MainActivityAction(this, 8);
        this.entriesRecyclerView = LazyKt.lazy(recyclerViewProvider);
        MainActivityAction fbHelpProvider = new MainActivityAction(this, 9);
        this.fbHelpView = LazyKt.lazy(fbHelpProvider);
        MainActivityAction contentProvider = new MainActivityAction(this, 11);
        this.contentView = LazyKt.lazy(contentProvider);
        MainActivityAction emptyButtonProvider = new MainActivityAction(this, 3);
        this.emptyButton = LazyKt.lazy(emptyButtonProvider);
        MainActivityAction headerProvider = new MainActivityAction(this, 4);
        this.headerView = LazyKt.lazy(headerProvider);
        MainActivityAction emptyImageProvider = new MainActivityAction(this, 5);
        this.emptyImage = LazyKt.lazy(emptyImageProvider);
        MainActivityAction handImageProvider = new MainActivityAction(this, 10);
        this.handImage = LazyKt.lazy(handImageProvider);
        MainActivityAction emptyTextProvider = new MainActivityAction(this, 6);
        this.emptyText = LazyKt.lazy(emptyTextProvider);
        MainActivityAction rippleOuterProvider = new MainActivityAction(this, 2);
        this.clickRippleOuter = LazyKt.lazy(rippleOuterProvider);
        MainActivityAction rippleInnerProvider = new MainActivityAction(this, 1);
        this.clickRippleInner = LazyKt.lazy(rippleInnerProvider);
        MainActivityAction scanButtonProvider = new MainActivityAction(this, 12);
        this.scanButton = LazyKt.lazy(scanButtonProvider);
        MainActivityAction subscribeProvider = new MainActivityAction(this, 13);
        this.subscribeView = LazyKt.lazy(subscribeProvider);
        final Bundle arguments = new Bundle();
        final ExitNativeDialog exitDialog = new ExitNativeDialog();
        exitDialog.setArguments(arguments);
        this.exitDialog = exitDialog;
        MainActivityAction adapterProvider = new MainActivityAction(this, 0);
        this.entriesAdapter = LazyKt.lazy(adapterProvider);
        MainActivityAction subscriptionListener = new MainActivityAction(this, 14);
        this.subscriptionListener = subscriptionListener;
        MainActivityAction entriesListener = new MainActivityAction(this, 7);
        this.entriesListener = entriesListener;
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
        final Lazy subscribeLazy = this.subscribeView;
        Object object = subscribeLazy.getValue();
        Checks.checkNotNullExpressionValue(object, "<get-subscribe>(...)");
        final View view = (View) object;
        int visible;
        // The subscribe view is VISIBLE only for non-subscribers and GONE otherwise. The flag is
        // read once, when the screen is created.
        if (!SubscriptionManager.isSubscribed) {
            visible = 1;
        } else {
            visible = 0;
        }
        view.setVisibility(visible != 0 ? View.VISIBLE : View.GONE);
        final Object subscribe = subscribeLazy.getValue();
        Checks.checkNotNullExpressionValue(subscribe, "<get-subscribe>(...)");
        ((View) subscribe).setOnClickListener(new MainClickListener(this, 1));
        final String text = this.getString(R.string.click_to_add_2fa_tokens);
        Checks.checkNotNullExpressionValue(text, "getString(R.string.click_to_add_2fa_tokens)");
        // highlight the '+' sign in the hint text
        int plusIndex = text.indexOf('+', 0);
        SpannableString spannable = new SpannableString(text);
        final int color = ContextCompat.getColor(this, R.color.primary_color);
        spannable.setSpan(new ForegroundColorSpan(color), plusIndex, plusIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final Lazy emptyTextLazy = this.emptyText;
        final Object emptyTextView = emptyTextLazy.getValue();
        Checks.checkNotNullExpressionValue(emptyTextView, "<get-emptyText>(...)");
        ((TextView) emptyTextView).setText(spannable);
        final Lazy fbHelpLazy = this.fbHelpView;
        final Object fbHelp = fbHelpLazy.getValue();
        Checks.checkNotNullExpressionValue(fbHelp, "<get-fbHelp>(...)");
        ((View) fbHelp).setOnClickListener(new MainClickListener(this, 2));
        final Lazy recyclerLazy = this.entriesRecyclerView;
        final Object recycler = recyclerLazy.getValue();
        Checks.checkNotNullExpressionValue(recycler, "<get-entriesRecyclerView>(...)");
        ((RecyclerView) recycler).setLayoutManager(new LinearLayoutManager(this));
        final Object recyclerView = recyclerLazy.getValue();
        Checks.checkNotNullExpressionValue(recyclerView, "<get-entriesRecyclerView>(...)");
        ((RecyclerView) recyclerView).setAdapter(this.getEntriesAdapter());
        // getEntriesAdapter returns the same lazily built instance on every call, so these
        // handlers attach to the adapter the RecyclerView already holds.
        this.getEntriesAdapter().onMoreClick = new EntryActionHandler(0, this);
        this.getEntriesAdapter().onEntryClick = new EntriesCallback(this, 0);
        // The first callback needs the second launcher, which does not exist yet. An ObjectRef is
        // passed now and its element is filled in once the second launcher is registered; the
        // second callback gets the first launcher directly.
        final Ref.ObjectRef launcherRef = new Ref.ObjectRef();
        final ActivityResultContract firstContract = new ActivityResultContracts.StartActivityForResult();
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, which is why both launchers are registered here in onCreate.
        final ActivityResultLauncher firstLauncher = this.registerForActivityResult(firstContract, new DispatchingCallback(this, 7, launcherRef));
        // A single listener, holding the first launcher, serves the empty image, the empty button
        // and the scan button.
        final ActionClickListener addClickListener = new ActionClickListener(this, 1, firstLauncher);
        final ActivityResultContract secondContract = new ActivityResultContracts.StartActivityForResult();
        final ActivityResultLauncher secondLauncher = this.registerForActivityResult(secondContract, new DispatchingCallback(this, 8, firstLauncher));
        launcherRef.element = secondLauncher;
        final Lazy emptyImageLazy = this.emptyImage;
        Object emptyImageView = emptyImageLazy.getValue();
        Checks.checkNotNullExpressionValue(emptyImageView, "<get-emptyImage>(...)");
        ((ImageView) emptyImageView).setOnClickListener(addClickListener);
        final Lazy emptyButtonLazy = this.emptyButton;
        Object emptyButtonView = emptyButtonLazy.getValue();
        Checks.checkNotNullExpressionValue(emptyButtonView, "<get-emptyButton>(...)");
        ((View) emptyButtonView).setOnClickListener(addClickListener);
        final Lazy scanButtonLazy = this.scanButton;
        Object scanButtonView = scanButtonLazy.getValue();
        Checks.checkNotNullExpressionValue(scanButtonView, "<get-scanButton>(...)");
        ((View) scanButtonView).setOnClickListener(addClickListener);
        // refresh runs after every view, adapter handler and launcher above is in place.
        this.refresh();
        final MainActivityAction listener = this.subscriptionListener;
        Checks.checkNotNullParameter(listener, "listener");
        // These static lists keep the listeners, and through them this activity, reachable until
        // onDestroy removes them.
        SubscriptionManager.listeners.add(listener);
        final MainActivityAction listener2 = this.entriesListener;
        Checks.checkNotNullParameter(listener2, "listener");
        DatabaseHolder.listeners.add(listener2);
    }

    @Override
    public final void onBackPressed() {
        final PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
            this.popupWindow = null;
        } else {
            final ExitNativeDialog exitDialog = this.exitDialog;
            // All five conditions must hold: the dialog is not already added, exit_native equals
            // 1, the RemoteConfigFlags check is true, NativeAdManager already holds a native ad,
            // and there is no subscription. If any of them fails, the normal back handling runs.
            if (!exitDialog.isAdded() && 1L == ConfigManager.getLong("exit_native") && RemoteConfigFlags.isNewMinRateVersion() && NativeAdManager.nativeAd != null && !SubscriptionManager.isSubscribed) {
                // The simple class name serves only as the fragment tag.
                final String simpleName = IntentLauncher.class.getSimpleName();
                exitDialog.show(this.getSupportFragmentManager(), simpleName);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final MainActivityAction listener = this.subscriptionListener;
        Checks.checkNotNullParameter(listener, "listener");
        SubscriptionManager.listeners.remove(listener);
        final MainActivityAction listener2 = this.entriesListener;
        Checks.checkNotNullParameter(listener2, "listener");
        DatabaseHolder.listeners.remove(listener2);
    }

    /**
     * Returns the lazy's value cast to EntriesAdapter. It is built on the first call, and the same
     * instance is returned after that.
     */
    public final EntriesAdapter getEntriesAdapter() {
        return (EntriesAdapter) this.entriesAdapter.getValue();
    }

    /** Called by ClickHandler before a new group is saved: shows the loading dialog. */
    public final void onGroupChanged() {
        this.showLoadingDialog();
    }

    /**
     * Each getter unwraps its lazy view and returns it cast; the view is resolved on the first
     * call.
     */
    public final View getClickRippleInner() {
        final Lazy rippleLazy = this.clickRippleInner;
        final Object ripple = rippleLazy.getValue();
        Checks.checkNotNullExpressionValue(ripple, "<get-clickRippleInner>(...)");
        return (View) ripple;
    }

    public final View getClickRippleOuter() {
        final Lazy rippleLazy = this.clickRippleOuter;
        final Object ripple = rippleLazy.getValue();
        Checks.checkNotNullExpressionValue(ripple, "<get-clickRippleOuter>(...)");
        return (View) ripple;
    }

    public final ImageView getHandImage() {
        final Lazy handLazy = this.handImage;
        final Object hand = handLazy.getValue();
        Checks.checkNotNullExpressionValue(hand, "<get-handImage>(...)");
        return (ImageView) hand;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // FLAG_SECURE blocks screenshots while the setting is on
        if (Prefs.getBoolean("DISABLE_SREENSHOTS")) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The flag works as a one-shot request: showAd is called once, then the flag is cleared so
        // later starts skip it unless the flag is set again.
        if (InterstitialAdManager.enabled) {
            InterstitialAdManager.showAd(this);
            InterstitialAdManager.enabled = false;
        }
    }

    public final void refresh() {
        this.showLoadingDialog();
        final PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this.popupWindow = null;
        // Code 1 of EntriesCallback goes to loadEntries, while code 0 is the entry click handler
        // set in onCreate.
        final EntriesCallback callback = new EntriesCallback(this, 1);
        DatabaseHolder.loadEntries(callback);
    }

    public final void animateHandHint() {
        // Scales the hand back to 1.0 on both axes over 500 ms. HandAnimationEndAction, which
        // receives this activity, runs when the animation ends.
        this.getHandImage().animate().scaleX(1.0f).scaleY(1.0f).setDuration(500L).withEndAction(new HandAnimationEndAction(this, 0)).start();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        PopupWindow popupWindow;
        boolean handled = false;
        popupWindow = this.popupWindow;
        // a touch while the popup is open only closes the popup
        if (popupWindow != null) {
            final PopupWindow popupWindow2 = this.popupWindow;
            if (popupWindow2 != null) {
                popupWindow2.dismiss();
            }
            this.popupWindow = null;
        } else {
            // The event is dispatched normally only when no popup is open. When a popup was just
            // closed, false is returned and no view receives the touch.
            handled = super.dispatchTouchEvent(event);
        }
        return handled;
    }
}
