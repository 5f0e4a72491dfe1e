/*
 * Shows one entry passed in the intent: its issuer icon and name, an editable label and its
 * one-time code. A valid generator drives a countdown view registered with the shared
 * TimerRegistry, which ticks through a handler message; otherwise a refresh control is shown and
 * wired to the generator. The screen loads one of two ad views chosen by remote config, then may
 * show a rating dialog at most once per 48 hours, and only if that dialog did not show, offers
 * non-subscribers an interstitial on a configured share of openings.
 */
package com.app.authentictor.detail;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.detail.ActionClickListener;
import app.detail.DetailActionListener;
import app.detail.DetailViewLookup;
import app.detail.KeyboardLayoutListener;
import app.entries2.EntryData;
import app.files.ui.OtpScanHelper;
import app.config.ConfigManager;
import app.lock.ui.PinGateActivity;
import prefs.Prefs;
import app.rating.LikeAppDialog;
import app.rating.RatingListener;
import app.rating.SettingsActivity;
import app.sharing.RemoteConfigFlags;
import app.ads.InterstitialAdManager;
import app.subscribe.SubscriptionManager;
import app.timer.TimerRegistry;

import com.app.authentictor.ad.view.AuthMrecView;
import com.app.authentictor.ad.view.AuthSmallNativeView;
import com.app.authentictor.view.OTPTimerView;

import sharing.IconMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.random.RandomKt;

import java.util.LinkedHashMap;
import java.util.Set;


import otp.authenticator.app.authentication.password.R;

/**
 * Detail activity to perform actions on entry
 */
public final class DetailActivity extends PinGateActivity implements SettingsActivity, RatingListener {
    /**
     * Never null after onCreate: it falls back to EntryData.EMPTY when the intent has no entry.
     */
    public EntryData entryData;

    /**
     * Each view is resolved by its DetailViewLookup only on the first getValue, which in this
     * class first happens after setContentView.
     */
    public final Lazy backButton = LazyKt.lazy(new DetailViewLookup(this, 0));
    public final Lazy iconView = LazyKt.lazy(new DetailViewLookup(this, 3));

    public final Lazy tvIssuer = LazyKt.lazy(new DetailViewLookup(this, 11));
    public final Lazy etLabel = LazyKt.lazy(new DetailViewLookup(this, 1));
    private final Lazy tvOTP = LazyKt.lazy(new DetailViewLookup(this, 12));
    public final Lazy otpTimerView = LazyKt.lazy(new DetailViewLookup(this, 7));
    public final Lazy refreshView = LazyKt.lazy(new DetailViewLookup(this, 8));
    public final Lazy generateQrButton = LazyKt.lazy(new DetailViewLookup(this, 2));
    public final Lazy ivCopy = LazyKt.lazy(new DetailViewLookup(this, 4));
    public final Lazy root = LazyKt.lazy(new DetailViewLookup(this, 9));

    public final Lazy mrecView = LazyKt.lazy(new DetailViewLookup(this, 6));
    public final Lazy smallNativeView = LazyKt.lazy(new DetailViewLookup(this, 10));

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // FLAG_SECURE keeps this window out of screenshots, screen recordings and the recent-apps
        // preview.
        if (Prefs.getBoolean("DISABLE_SREENSHOTS")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        ((View) backButton.getValue()).setOnClickListener(new DetailActionListener(this, 0));

        final var entryExtra = getIntent().getParcelableExtra("EXTRA_ENTRY");
        if (entryExtra == null) {
            entryData = EntryData.EMPTY;
        } else {
            entryData = (EntryData) entryExtra;
        }

        // A null issuer is passed to IconMap as an empty string, while the issuer text view still
        // receives the null.
        final var icon = IconMap.getIcon(entryData.issuer == null ? "" : entryData.issuer);
        ((ImageView) iconView.getValue()).setImageResource(icon);
        ((TextView) tvIssuer.getValue()).setText(entryData.issuer);

        getEtLabel().setText(entryData.label);

        ((TextView) generateQrButton.getValue()).setOnClickListener(new DetailActionListener(this, 1));

        final var generator = entryData.createGenerator();
        if (generator.isValid()) {
            ((OTPTimerView) otpTimerView.getValue()).setVisibility(View.VISIBLE);
            final var timerView = (OTPTimerView) otpTimerView.getValue();
            final var tickListener = new DetailTimerTick(generator, 1, this);
            // With a period of 0 the timer view is made visible but never registered or ticked.
            if (entryData.period != 0) {
                // The view is removed from the shared set and its listener cleared before the
                // period and listener change, then added back, so the registry never holds the
                // view twice.
                timerView.tickListener = null;
                final Set timers = TimerRegistry.timerViews;
                timers.remove(timerView);
                timerView.period = entryData.period;
                timerView.tickListener = tickListener;
                timers.add(timerView);

                // Message 10001 starts the shared tick loop; it is sent only when none is pending,
                // so reopening a detail screen does not start a second loop.
                if (!TimerRegistry.timerHandler.hasMessages(10001)) {
                    TimerRegistry.timerHandler.sendEmptyMessage(10001);
                }

                // One immediate tick fills the code and timer without waiting for the first
                // handler message.
                tickListener.tick();
            }
        } else if (!generator.isValid()) {
            ((View) refreshView.getValue()).setVisibility(View.VISIBLE);
            // The generator is refreshed first so getCode returns a fresh code for the text view.
            generator.refresh();

            getTvOTP().setText(generator.getCode());
            ((View) refreshView.getValue()).setOnClickListener(new ActionClickListener(generator, 0, this));
        }

        ((ImageView) ivCopy.getValue()).setOnClickListener(new DetailActionListener(this, 2));

        // A value of 0 selects the MREC view; any other value, including negative ones, selects
        // the small native view.
        if (ConfigManager.getLong("detail_ad_type") == 0) {
            ((AuthMrecView) mrecView.getValue()).loadAd();
        } else {
            ((AuthSmallNativeView) smallNativeView.getValue()).loadAd();
        }

        getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

        var rateDialogShown = false;
        if (RemoteConfigFlags.isNewMinRateVersion()) {
            final LinkedHashMap intCache = Prefs.intCache;
            Integer cachedCount = (Integer) intCache.get("SP_KEY_RATE_APP_COUNT");
            final int rateCount;
            // On a cache miss the count is read from preferences and cached; if preferences are
            // not set up yet the count is taken as 0 and nothing is cached.
            if (cachedCount == null) {
                final SharedPreferences preferences = Prefs.preferences;
                if (preferences != null) {
                    cachedCount = preferences.getInt("SP_KEY_RATE_APP_COUNT", 0);
                    intCache.put("SP_KEY_RATE_APP_COUNT", cachedCount);
                }
                rateCount = cachedCount == null ? 0 : cachedCount;
            } else {
                rateCount = cachedCount;
            }

            final LinkedHashMap longCache = Prefs.longCache;
            Long cachedTime = (Long) longCache.get("SP_KEY_LAST_RATE_APP_TIME");
            long lastReviewTime = 0L;
            // A missing timestamp leaves lastReviewTime at 0, so the 48-hour check below passes on
            // the very first opening.
            if (cachedTime == null) {
                final SharedPreferences preferences = Prefs.preferences;
                if (preferences != null) {
                    cachedTime = preferences.getLong("SP_KEY_LAST_RATE_APP_TIME", 0L);
                    longCache.put("SP_KEY_LAST_RATE_APP_TIME", cachedTime);
                    lastReviewTime = cachedTime;
                }
            } else {
                lastReviewTime = cachedTime;
            }

            // 172800000 ms is 48 hours; for example, a last prompt at time T blocks openings until
            // T + 172800000, and an opening at exactly that time shows the dialog.
            if ((lastReviewTime + 172800000) <= System.currentTimeMillis()) {
                // The count goes into the cache and the editor and is committed before the new
                // timestamp is stored, so both values are persisted before the dialog appears.
                final int newCount = rateCount + 1;
                intCache.put("SP_KEY_RATE_APP_COUNT", newCount);
                final SharedPreferences.Editor countEditor = Prefs.editor;
                if (countEditor != null) {
                    countEditor.putInt("SP_KEY_RATE_APP_COUNT", newCount);
                }
                final SharedPreferences.Editor commitEditor = Prefs.editor;
                if (commitEditor != null) {
                    commitEditor.commit();
                }
                Prefs.putLong("SP_KEY_LAST_RATE_APP_TIME", System.currentTimeMillis());

                final var likeAppDialog = new LikeAppDialog();
                likeAppDialog.show(getSupportFragmentManager(), OtpScanHelper.class.getSimpleName());
                rateDialogShown = true;
            }
        }
        // The interstitial is never stacked on top of the rating dialog, and subscribers never see
        // it.
        if (!rateDialogShown && !SubscriptionManager.isSubscribed) {
            final long percentage = ConfigManager.getLong("detail_interstitial_percentage");
            // The hash code seeds the generator, so the draw depends on this activity instance
            // rather than on time.
            final int hashCode = hashCode();
            // seeded with the hash code widened to a long: low half, then sign-extended high half
            final var random = RandomKt.Random(hashCode);
            // The interstitial shows on this share of the detail screens opened.
            if (random.nextInt(100) < percentage) {
                // nextInt(100) yields 0 to 99, so a percentage of 30 shows the ad for draws 0 to
                // 29; 0 or less never shows it, and 100 or more always does.
                InterstitialAdManager.showAd(this);
            }
        }
    }

    public final EditText getEtLabel() {
        return (EditText) etLabel.getValue();
    }

    public final TextView getTvOTP() {
        return (TextView) tvOTP.getValue();
    }

    public final View getRoot() {
        return (View) root.getValue();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        new Handler(Looper.getMainLooper()).removeCallbacksAndMessages(null);
    }
}
