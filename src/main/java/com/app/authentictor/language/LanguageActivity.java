package com.app.authentictor.language;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.Placeholder;

import com.app.authentictor.ad.view.AuthSmallNativeView;

import app.ads.SettingsProvider;
import app.config.ConfigManager;
import app.files.ui.BackClickListener;
import app.language.LanguageViewProvider;
import app.lock.ui.BaseLockActivity;
import app.subscribe.SubscriptionManager;

import e.r;

import ea.e_2;

import app.intent.a0_2;

import otp.authenticator.app.authentication.password.R;

import app.util.o_2;

/**
 * Language picker: checks the radio button matching the current app locale, or rb_default when
 * none matches.
 */
public final class LanguageActivity extends BaseLockActivity {
    public final e_2 statusBarPlaceHolder = a0_2.l(new LanguageViewProvider(this, 4));

    public final e_2 smallNativeView = a0_2.l(new LanguageViewProvider(this, 3));

    public final e_2 languageGroup;
    public final e_2 doneButton;
    public final e_2 languageIds;

    public LanguageActivity() {
        a0_2.l(new LanguageViewProvider(this, 1));
        this.languageGroup = a0_2.l(new LanguageViewProvider(this, 2));
        this.doneButton = a0_2.l(new LanguageViewProvider(this, 0));
        this.languageIds = a0_2.l(SettingsProvider.LANGUAGE_MAP);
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
        this.getWindow().addFlags(512);
        final e_2 placeHolderLazy = this.statusBarPlaceHolder;
        Object object = placeHolderLazy.a();
        o_2.i(object, "<get-statusBarPlaceHolder>(...)");
        ViewGroup.LayoutParams layoutParams = ((Placeholder) object).getLayoutParams();
        // Sized to the status bar because flag 512 lets content draw under it; without this the
        // top of the layout sits beneath the bar.
        layoutParams.height = this.getStatusBarHeight();
        final Object placeHolder = placeHolderLazy.a();
        o_2.i(placeHolder, "<get-statusBarPlaceHolder>(...)");
        ((Placeholder) placeHolder).setLayoutParams(layoutParams);
        // Subscribers get no ad. For others the type from language_ad_type is set before loadAd
        // runs.
        if (!SubscriptionManager.isSubscribed) {
            final e_2 nativeLazy = this.smallNativeView;
            final Object layout = nativeLazy.a();
            o_2.i(layout, "<get-smallNativeView>(...)");
            ((AuthSmallNativeView) layout).setType(ConfigManager.getLong("language_ad_type"));
            Object nativeView = nativeLazy.a();
            o_2.i(nativeView, "<get-smallNativeView>(...)");
            ((AuthSmallNativeView) nativeView).loadAd();
        }
        String languageTags = r.c().b();
        o_2.i(languageTags, "getApplicationLocales().toLanguageTags()");
        String languageTag = languageTags;
        // Android reports Indonesian under its legacy code "in"
        if (o_2.c(languageTag, "id")) {
            languageTag = "in";
        }
        final e_2 idsLazy = this.languageIds;
        int index = (((SparseArray) idsLazy.a()).indexOfValue(languageTag));
        // A negative index means no match, so rb_default is checked. Otherwise the map key is used
        // directly as a view id, so every key must be a RadioButton id in this layout.
        final Object view = this.findViewById((index < 0) ? R.id.rb_default : ((SparseArray) idsLazy.a()).keyAt(index));
        ((RadioButton) view).setChecked(true);
        final e_2 doneLazy = this.doneButton;
        final Object doneView = doneLazy.a();
        o_2.i(doneView, "<get-done>(...)");
        ((Button) doneView).setOnClickListener(new BackClickListener(3, this));
    }

    /**
     * Runs on every resume so the window flags apply again when the screen returns. 4610 = 4096 +
     * 512 + 2: immersive sticky, layout as if navigation were hidden, and hide navigation.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // immersive sticky mode with the navigation bar hidden
        this.getWindow().getDecorView().setSystemUiVisibility(4610);
        this.getWindow().addFlags(512);
    }
}
