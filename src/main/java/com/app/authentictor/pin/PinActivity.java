/*
 * Builds a PIN entry screen whose title, toolbar text and back handling depend on an integer mode
 * read from the launching intent. Each view sits behind a Lazy holding a PinViewLookup with its
 * own index and is fetched on first use, after setContentView. onCreate reads the mode first and
 * then sets the texts and back button visibility from it. It also attaches PinClickListener and
 * PinTextWatcher instances to the views. In mode 2 the back button is hidden and onBackPressed
 * ignores back presses.
 */
package com.app.authentictor.pin;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.pin.PinTextWatcher;

import kotlin.Lazy;

import app.pin.PinClickListener;
import app.pin.PinViewLookup;

import kotlin.LazyKt;

import app.lock.ui.BaseLockActivity;

import app.util.Checks;

public final class PinActivity extends BaseLockActivity {
    public static final int DEFAULT_FLAGS;
    /**
     * Each Lazy is first read in onCreate after setContentView, so the lookup runs against the
     * inflated layout.
     */
    public final Lazy titleView = LazyKt.lazy(new PinViewLookup(this, 7));
    public final Lazy backButton = LazyKt.lazy(new PinViewLookup(this, 0));
    public final Lazy toolbarTitle = LazyKt.lazy(new PinViewLookup(this, 8));
    public final Lazy pinField = LazyKt.lazy(new PinViewLookup(this, 5));
    public final Lazy dot1 = LazyKt.lazy(new PinViewLookup(this, 1));
    public final Lazy dot2 = LazyKt.lazy(new PinViewLookup(this, 2));
    public final Lazy dot3 = LazyKt.lazy(new PinViewLookup(this, 3));
    public final Lazy dot4 = LazyKt.lazy(new PinViewLookup(this, 4));
    public final Lazy rootView = LazyKt.lazy(new PinViewLookup(this, 6));
    public String pinInput = "";
    /**
     * Starts at 2, the same value getIntExtra falls back to, so a missing KEY_MODE extra behaves
     * like mode 2.
     */
    public int mode = 2;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(otp.authenticator.app.authentication.password.R.layout.activity_pin);
        View pinView = getPinField();
        // post queues the listener to run later on the view's message queue, after the current
        // onCreate pass has finished.
        pinView.post(new PinClickListener(this, 0));
        Object root = rootView.getValue();
        Checks.checkNotNullMustNotBeNull(root, "<get-root>(...)");
        ((View) root).setOnClickListener(new PinClickListener(this, 0));
        // Mode 1 gives title and toolbar set_pin_code; mode 3 gives please_enter_pin_code and
        // app_name; mode 2 gives enter_pin_code_to_unlock and app_name; any other value gives
        // enter_pin_code_to_unlock and an empty toolbar.
        int modeExtra = getIntent().getIntExtra("KEY_MODE", 2);
        this.mode = modeExtra;
        int stringRes = otp.authenticator.app.authentication.password.R.string.set_pin_code;
        if (modeExtra != 1) {
            TextView title;
            int textRes;
            if (modeExtra != 3) {
                title = getTitleView();
                textRes = otp.authenticator.app.authentication.password.R.string.enter_pin_code_to_unlock;
            } else {
                title = getTitleView();
                textRes = otp.authenticator.app.authentication.password.R.string.please_enter_pin_code;
            }
            title.setText(textRes);
        } else {
            getTitleView().setText(otp.authenticator.app.authentication.password.R.string.set_pin_code);
        }
        Object backView = backButton.getValue();
        Checks.checkNotNullMustNotBeNull(backView, "<get-back>(...)");
        // The back button is hidden in mode 2
        ((View) backView).setVisibility(this.mode != 2 ? View.VISIBLE : View.GONE);
        Object toolbarView = toolbarTitle.getValue();
        Checks.checkNotNullMustNotBeNull(toolbarView, "<get-toolbarTitle>(...)");
        TextView toolbar = (TextView) toolbarView;
        int mode = this.mode;
        String text;
        if (mode != 1) {
            if (mode != 2 && mode != 3) {
                text = "";
            } else {
                // stringRes is reused, so from here it holds app_name instead of the set_pin_code
                // it started with.
                stringRes = otp.authenticator.app.authentication.password.R.string.app_name;
                text = getString(stringRes);
            }
        } else {
            text = getString(stringRes);
        }
        toolbar.setText(text);
        Object backView2 = backButton.getValue();
        Checks.checkNotNullMustNotBeNull(backView2, "<get-back>(...)");
        ((View) backView2).setOnClickListener(new PinClickListener(this, 1));
        getPinField().addTextChangedListener(new PinTextWatcher(this));
    }

    @Override
    public final void onBackPressed() {
        // Mode 2 swallows the back press entirely, matching the hidden back button.
        if (mode != 2) {
            super.onBackPressed();
        }
    }

    /**
     * Unwraps the lazy pin view and casts it to EditText; onCreate calls it twice, and the Lazy
     * resolves the view only once.
     */
    public final EditText getPinField() {
        Object view = pinField.getValue();
        Checks.checkNotNullMustNotBeNull(view, "<get-pin>(...)");
        return (EditText) view;
    }

    public final TextView getTitleView() {
        Object view = titleView.getValue();
        Checks.checkNotNullMustNotBeNull(view, "<get-title>(...)");
        return (TextView) view;
    }
}
