/*
 * Lets the user pick the app language from a radio group and applies it through AppCompatDelegate
 * per-app locales. onCreate sizes a status-bar placeholder, loads a small native ad for
 * non-subscribers, and checks the radio button whose tag matches the current app locale. The
 * SparseArray built by SettingsProvider.LANGUAGE_MAP serves both directions: onCreate maps a tag
 * to a button id, and applySelectedLanguage maps the checked button id back to a tag. Its keys
 * must therefore be radio button ids and its values language tag strings. The done button's
 * listener is attached last.
 */
package com.app.authentictor.language;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.Placeholder;
import androidx.core.os.LocaleListCompat;

import com.app.authentictor.ad.view.AuthSmallNativeView;

import app.ads.SettingsProvider;
import app.config.ConfigManager;
import app.files.ui.BackClickListener;
import app.language.LanguageViewProvider;
import app.lock.ui.BaseLockActivity;
import app.subscribe.SubscriptionManager;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.Lazy;

import kotlin.LazyKt;

import otp.authenticator.app.authentication.password.R;

import app.util.Checks;

public final class LanguageActivity extends BaseLockActivity {
    public final Lazy statusBarPlaceHolder = LazyKt.lazy(new LanguageViewProvider(this, 4));

    public final Lazy smallNativeView = LazyKt.lazy(new LanguageViewProvider(this, 3));

    public final Lazy languageGroup;
    public final Lazy doneButton;
    /**
     * The SparseArray from radio button id to language tag, built by the LANGUAGE_MAP initializer
     * the first time it is read.
     */
    public final Lazy languageIds;

    public LanguageActivity() {
        LazyKt.lazy(new LanguageViewProvider(this, 1));
        this.languageGroup = LazyKt.lazy(new LanguageViewProvider(this, 2));
        this.doneButton = LazyKt.lazy(new LanguageViewProvider(this, 0));
        this.languageIds = LazyKt.lazy(SettingsProvider.LANGUAGE_MAP);
    }

    public static final int MODE_NONE;

    static {
        MODE_NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_language);
        // lay the content out behind the status bar
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final Lazy placeHolderLazy = this.statusBarPlaceHolder;
        Object object = placeHolderLazy.getValue();
        Checks.checkNotNullExpressionValue(object, "<get-statusBarPlaceHolder>(...)");
        // The height is changed on the existing params object and the params are then set again.
        // setLayoutParams requests a new layout, which editing the object alone would not. This
        // reserves the status bar's height at the top so views are not drawn under the bar once
        // FLAG_LAYOUT_NO_LIMITS is on.
        ViewGroup.LayoutParams layoutParams = ((Placeholder) object).getLayoutParams();
        layoutParams.height = this.getStatusBarHeight();
        final Object placeHolder = placeHolderLazy.getValue();
        Checks.checkNotNullExpressionValue(placeHolder, "<get-statusBarPlaceHolder>(...)");
        ((Placeholder) placeHolder).setLayoutParams(layoutParams);
        // For subscribers the ad view is neither configured nor loaded.
        if (!SubscriptionManager.isSubscribed) {
            final Lazy nativeLazy = this.smallNativeView;
            final Object nativeAdView = nativeLazy.getValue();
            Checks.checkNotNullExpressionValue(nativeAdView, "<get-smallNativeView>(...)");
            ((AuthSmallNativeView) nativeAdView).setType(ConfigManager.getLong("language_ad_type"));
            Object nativeView = nativeLazy.getValue();
            Checks.checkNotNullExpressionValue(nativeView, "<get-smallNativeView>(...)");
            ((AuthSmallNativeView) nativeView).loadAd();
        }
        // An empty app locale list gives "", and several locales give a joined string such as
        // "fr,de". Either one matches only a value equal to that whole string, and no match falls
        // back to rb_default.
        String languageTags = AppCompatDelegate.getApplicationLocales().toLanguageTags();
        Checks.checkNotNullExpressionValue(languageTags, "getApplicationLocales().toLanguageTags()");
        String languageTag = languageTags;
        // Android reports Indonesian under its legacy code "in"
        if (Checks.areEqual(languageTag, "id")) {
            languageTag = "in";
        }
        final Lazy idsLazy = this.languageIds;
        // indexOfValue compares with ==, which a tag built at run time never passes; compare the text
        SparseArray ids = (SparseArray) idsLazy.getValue();
        // The loop has no break, so if two entries hold the same tag the last index wins. It stays
        // -1 when nothing matches.
        int index = -1;
        for (int i = 0; i < ids.size(); i++) {
            if (languageTag.equals(ids.valueAt(i))) {
                index = i;
            }
        }
        // Example: the app locale "id" becomes "in". If the array's value at index 5 is "in",
        // keyAt(5) is that button's id and findViewById returns the button to check.
        final Object view = this.findViewById((index < 0) ? R.id.rb_default : ((SparseArray) idsLazy.getValue()).keyAt(index));
        ((RadioButton) view).setChecked(true);
        final Lazy doneLazy = this.doneButton;
        final Object doneView = doneLazy.getValue();
        Checks.checkNotNullExpressionValue(doneView, "<get-done>(...)");
        ((Button) doneView).setOnClickListener(new BackClickListener(3, this));
    }

    /** Done: the checked language becomes the app's locale ("" follows the system), then the screen closes. */
    public final void applySelectedLanguage() {
        // getCheckedRadioButtonId gives -1 when nothing is checked. That id, or any checked id
        // that is not a key in the array, yields the "" default here.
        int checkedId = ((RadioGroup) languageGroup.getValue()).getCheckedRadioButtonId();
        String tag = (String) ((SparseArray) languageIds.getValue()).get(checkedId, "");
        // The stored tag is passed on unchanged, so Indonesian is saved as "in"; onCreate turns
        // "id" into "in" when reading it back.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag));
        finish();
    }

    @Override
    public final void onResume() {
        // These flags are set on every resume, not only in onCreate, so they are in place each
        // time the screen returns to the foreground.
        super.onResume();
        // immersive sticky mode with the navigation bar hidden
        this.getWindow().getDecorView().setSystemUiVisibility(4610);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
