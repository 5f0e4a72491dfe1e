/*
 * Hosts a medium native ad. The slot starts hidden, and a fetch is requested only when three
 * conditions hold: the autoLoad attribute is on, consent allows ads, and a remote config flag
 * passes. The ad request goes to NativeAdManager along with the activity's lifecycle and a router
 * set to case 2. showAd then binds the result into the medium layout.
 */
package com.app.authentictor.ad.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleRegistry;

import app.ads.ConsentManager;
import app.ads.NativeAdManager;
import app.sharing.RemoteConfigFlags;
import app.datastore.CallbackRouter;
import app.resources.ResourceIds;
import app.util.Checks;

import com.google.android.gms.ads.nativead.NativeAd;

import otp.authenticator.app.authentication.password.R;

/**
 * Native ad slot whose fetching is handed to NativeAdManager.
 */
public final class AuthMediumNativeView extends FrameLayout {

    public AuthMediumNativeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        Checks.checkNotNullParameter(context, "context");
        setVisibility(View.GONE);
        TypedArray typed = context.obtainStyledAttributes(attrs, ResourceIds.ad);
        Checks.checkNotNullMustNotBeNull(typed, "context.obtainStyledAttr…es(attrs, R.styleable.ad)");
        // Index 0 of the ad styleable is read as autoLoad, which defaults to true when the
        // attribute is absent or attrs is null.
        boolean autoLoad = typed.getBoolean(0, true);
        // Recycling returns the TypedArray to the framework pool; it must not be read after this.
        typed.recycle();
        // Any one failing check ends the constructor with the slot hidden and no fetch requested.
        if (!autoLoad || !ConsentManager.canShowAds() || !RemoteConfigFlags.isNewMinRateVersion()) return;
        ComponentActivity activity = getContext() instanceof ComponentActivity
            ? (ComponentActivity) getContext()
            : null;
        // If the context is not the activity itself, one ContextWrapper layer is unwrapped to find
        // it. A context wrapped twice still yields null.
        if (activity == null) {
            Context context1 = getContext() instanceof ContextWrapper
                ? ((ContextWrapper) getContext()).getBaseContext()
                : null;
            activity = context1 instanceof ComponentActivity
                ? (ComponentActivity) context1
                : null;
        }
        if (activity == null) return;
        LifecycleRegistry lifecycle = (LifecycleRegistry) activity.getLifecycle();
        if (lifecycle == null) return;
        // The fetch takes the lifecycle directly, so no observer is added here. CallbackRouter
        // case 2 is what leads back to showAd.
        NativeAdManager.INSTANCE.fetchAd(lifecycle, new CallbackRouter(2, this));
    }

    /**
     * Shows a loaded native ad in this slot (CallbackRouter case 2); the slot hides again on a
     * resume without ads, and the ad dies with the screen.
     */
    public final void showAd(NativeAd ad) {
        NativeAdBinder.show(this, R.layout.native_ad_medium, ad).addObserver(new MediumNativeAdObserver(this, ad));
    }
}
