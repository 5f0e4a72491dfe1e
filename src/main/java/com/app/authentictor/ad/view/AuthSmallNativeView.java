/*
 * Hosts a small native ad. Under consent and the autoLoad attribute, the constructor asks
 * NativeAdManager for an ad, routed back through CallbackRouter case 3. showAd binds that ad into
 * the small layout. The type field is read from remote config in every case and can later be
 * changed through its setter.
 */
package com.app.authentictor.ad.view;

import android.content.Context;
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
import app.config.ConfigManager;
import app.datastore.CallbackRouter;
import app.resources.ResourceIds;
import app.util.Checks;

import com.google.android.gms.ads.nativead.NativeAd;

import otp.authenticator.app.authentication.password.R;

public final class AuthSmallNativeView extends FrameLayout {

    public long type;

    public AuthSmallNativeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        Checks.checkNotNullParameter(context, "context");
        setVisibility(View.GONE);
        if (ConsentManager.canShowAds()) {
            TypedArray typed = context.obtainStyledAttributes(attrs, ResourceIds.ad);
            Checks.checkNotNullMustNotBeNull(typed, "context.obtainStyledAttr…es(attrs, R.styleable.ad)");
            // The default of true means a missing attribute or null attrs starts a fetch.
            boolean autoLoad = typed.getBoolean(0, true);
            typed.recycle();
            if (autoLoad) {
                loadAd();
            }
        }
        // This runs whether or not consent allowed a load, so type is set even for a slot that
        // stays hidden.
        type = ConfigManager.getLong("detail_ad_type");
    }

    public final void loadAd() {
        // Consent is not checked inside this method; the constructor checks it before calling.
        // Only a context that is itself a ComponentActivity is accepted here, without unwrapping.
        ComponentActivity activity = getContext() instanceof ComponentActivity
            ? (ComponentActivity) getContext()
            : null;
        if (activity == null) return;
        LifecycleRegistry lifecycle = (LifecycleRegistry) activity.getLifecycle();
        if (lifecycle == null) return;
        // The activity lifecycle goes to NativeAdManager, and case 3 of the router leads back to
        // showAd on this view.
        NativeAdManager.INSTANCE.fetchAd(lifecycle, new CallbackRouter(3, this));
    }

    /** Shows a loaded native ad in this slot (CallbackRouter case 3); the ad dies with the screen. */
    public final void showAd(NativeAd ad) {
        NativeAdBinder.show(this, R.layout.native_ad_small, ad).addObserver(new SmallNativeAdObserver(ad));
    }

    public final long getType() {
        return type;
    }

    public final void setType(long type) {
        this.type = type;
    }
}
