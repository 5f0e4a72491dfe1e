/*
 * Shows a web page whose URL arrives in the KEY_URL extra, with JavaScript, DOM storage, built-in
 * zoom and wide-viewport overview mode turned on. openUrl builds that intent, and onCreate closes
 * the screen if the extra is missing or empty. Opening the page named by the fbhelp_url string
 * also shows an interstitial ad first.
 */
package com.app.authentictor.web;

import app.ads.InterstitialAdManager;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.files.ui.BackClickListener;

import android.content.Context;
import android.content.Intent;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.lock.ui.BaseLockActivity;

import otp.authenticator.app.authentication.password.R;

import app.util.Checks;

import views.ViewProvider;

public final class WebActivity extends BaseLockActivity {
    public static final int ZERO = 0;
    /**
     * Lazy, so the view lookups run on first use, which in onCreate comes after setContentView.
     */
    public final Lazy backButton = LazyKt.lazy(new ViewProvider(this, 1));
    public final Lazy webView = LazyKt.lazy(new ViewProvider(this, 2));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((View) this.backButton.getValue()).setOnClickListener(new BackClickListener(4, this));
        getWebView().getSettings().setJavaScriptEnabled(true);
        getWebView().getSettings().setDomStorageEnabled(true);
        getWebView().getSettings().setBuiltInZoomControls(true);
        getWebView().getSettings().setUseWideViewPort(true);
        getWebView().getSettings().setLoadWithOverviewMode(true);
        getWebView().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        String url = getIntent().getStringExtra("KEY_URL");
        // finish() alone does not end onCreate, so the return keeps the WebView from loading a
        // null or empty URL.
        if (url == null || url.length() == 0) {
            finish();
            return;
        }
        if (Checks.areEqual(url, getString(R.string.fbhelp_url))) {
            InterstitialAdManager.showAd(this);
        }
        getWebView().loadUrl(url);
    }

    /** Opens url in this screen. */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("KEY_URL", url));
    }

    public WebActivity() {
        LazyKt.lazy(new ViewProvider(this, 0));
    }

    public final WebView getWebView() {
        Object view = this.webView.getValue();
        Checks.checkNotNullExpressionValue(view, "<get-webView>(...)");
        return (WebView) view;
    }
}
