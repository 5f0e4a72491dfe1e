/*
 * Shows the text passed in the launching intent under KEY_SCAN_RESULT, wires the back and
 * scan-again buttons to InvalidClickListener, and starts loading one of two ad views chosen by a
 * config value. Every view is held in a Kotlin lazy whose provider runs on the first getValue
 * call, and all of them are first read in onCreate after setContentView has inflated
 * activity_invalid.
 */
package com.app.authentictor.invalid;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.authentictor.ad.view.AuthMrecView;
import com.app.authentictor.ad.view.AuthSmallNativeView;

import app.config.ConfigManager;
import app.invalid.InvalidClickListener;
import app.invalid.InvalidViewProvider;
import app.lock.ui.BaseLockActivity;

import kotlin.Lazy;

import kotlin.LazyKt;

import otp.authenticator.app.authentication.password.R;

import app.util.Checks;

public final class InvalidActivity extends BaseLockActivity {
    /**
     * A Kotlin lazy runs its provider once, on the first getValue, and returns the cached object
     * after that. Each field gets its own InvalidViewProvider instance, and the instances differ
     * only in the integer argument.
     */
    public final Lazy backButton = LazyKt.lazy(new InvalidViewProvider(this, 0));

    public final Lazy scanResultView = LazyKt.lazy(new InvalidViewProvider(this, 3));

    public final Lazy mrecView;

    public final Lazy smallNativeView;
    public final Lazy scanAgainButton;

    public InvalidActivity() {
        this.mrecView = LazyKt.lazy(new InvalidViewProvider(this, 2));
        this.smallNativeView = LazyKt.lazy(new InvalidViewProvider(this, 4));
        this.scanAgainButton = LazyKt.lazy(new InvalidViewProvider(this, 1));
    }

    public static final int MODE_NONE;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        new Handler(Looper.getMainLooper()).removeCallbacksAndMessages(null);
    }

    static {
        MODE_NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid);
        final Lazy backLazy = this.backButton;
        Object back = backLazy.getValue();
        Checks.checkNotNullExpressionValue(back, "<get-back>(...)");
        ((View) back).setOnClickListener(new InvalidClickListener(this, 0));
        final Lazy scanResultLazy = this.scanResultView;
        final Object scanResult = scanResultLazy.getValue();
        Checks.checkNotNullExpressionValue(scanResult, "<get-scanResult>(...)");
        // getStringExtra returns null when the intent lacks the key. TextView.setText treats null
        // as empty text, so the view is then blank.
        String scanText = this.getIntent().getStringExtra("KEY_SCAN_RESULT");
        ((TextView) scanResult).setText(scanText);
        // the config value picks which ad format is shown on this screen
        if (ConfigManager.getLong("detail_ad_type") == 0L) {
            // Only 0 selects the MREC view. Any other value, including one outside the expected
            // set, goes to the small native view, so exactly one of the two ad views is loaded.
            final Lazy mrecLazy = this.mrecView;
            final Object mrec = mrecLazy.getValue();
            Checks.checkNotNullExpressionValue(mrec, "<get-mrec>(...)");
            ((AuthMrecView) mrec).loadAd();
        } else {
            final Lazy smallNativeLazy = this.smallNativeView;
            final Object smallNative = smallNativeLazy.getValue();
            Checks.checkNotNullExpressionValue(smallNative, "<get-smallNative>(...)");
            ((AuthSmallNativeView) smallNative).loadAd();
        }
        // The scan-again button gets a listener with code 1, while the back button got code 0.
        final Lazy scanAgainLazy = this.scanAgainButton;
        final Object scanAgain = scanAgainLazy.getValue();
        Checks.checkNotNullExpressionValue(scanAgain, "<get-btnScanAgain>(...)");
        ((TextView) scanAgain).setOnClickListener(new InvalidClickListener(this, 1));
    }
}
