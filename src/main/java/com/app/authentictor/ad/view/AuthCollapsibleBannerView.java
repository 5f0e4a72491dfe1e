/*
 * Shows a banner that the AdMob adapter is asked to render as collapsible at the bottom, on the
 * same plan as the plain banner view. The constructor builds the request once with that extra,
 * hides the view and loads only if consent allows ads. When the context is a ComponentActivity, it
 * also adds a lifecycle observer that pauses, resumes or destroys the adView field. loadAd always
 * uses a single fixed ad unit and passes the AdView to a paid-event callback and a listener
 * adapter.
 */
package com.app.authentictor.ad.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.ads.ConsentManager;
import app.callbacks.DispatchingCallback;
import app.util.Checks;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import otp.authenticator.app.authentication.password.R;

import listeners.AdListenerAdapter;

public final class AuthCollapsibleBannerView extends FrameLayout {

    public final AdRequest adRequest;
    public AdView adView;
    public int retryCount;

    public AuthCollapsibleBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        Checks.checkNotNullParameter(context, "context");
        AdRequest.Builder builder = new AdRequest.Builder();
        // The "collapsible" = "bottom" extra goes into a network extras bundle keyed to
        // AdMobAdapter; requests built without it load an ordinary banner.
        Bundle bundle = new Bundle();
        bundle.putString("collapsible", "bottom");
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        // The request is built once here and reused by every loadAd call, so changing the extras
        // means rebuilding this field.
        adRequest = builder.build();
        setVisibility(GONE);
        if (ConsentManager.canShowAds()) {
            loadAd();
            LifecycleRegistry lifecycle;
            ComponentActivity activity = context instanceof ComponentActivity
                ? (ComponentActivity) context
                : null;
            // A context that wraps an activity rather than being one yields no observer, so the ad
            // then gets no lifecycle calls from this view.
            if (activity == null || (lifecycle = (LifecycleRegistry) activity.getLifecycle()) == null) {
                lifecycle = null;
            }
            if (lifecycle != null) {
                lifecycle.addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public final void onResume(LifecycleOwner owner) {
                        // A resume without consent destroys the ad, empties this layout, nulls the
                        // field and hides the slot, leaving nothing for later callbacks to act on.
                        if (ConsentManager.canShowAds()) {
                            if (adView != null) {
                                adView.resume();
                            }
                        } else {
                            if (adView != null) {
                                adView.destroy();
                            }
                            removeAllViews();
                            adView = null;
                            setVisibility(GONE);
                        }
                    }

                    @Override
                    public final void onDestroy(LifecycleOwner owner) {
                        // The field is destroyed but not cleared, so it still points at the dead
                        // AdView afterwards.
                        if (adView != null) {
                            adView.destroy();
                        }
                    }

                    @Override
                    public final void onPause(LifecycleOwner owner) {
                        if (adView != null) {
                            adView.pause();
                        }
                    }
                });
            }
        }
    }

    public final void loadAd() {
        // The method can be called directly, so consent is rechecked here and not only in the
        // constructor.
        if (!ConsentManager.canShowAds()) return;
        AdView adView = new AdView(getContext());
        // The width in dp comes from Checks.adWidth, and the SDK picks a height that fits the
        // current orientation.
        AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), Checks.adWidth);
        adView.setAdSize(size);
        String adUnitId = getContext().getString(R.string.admob_collapsible);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(adRequest);
        // The values 5 and 1 tell this banner apart from the others that share DispatchingCallback
        // and AdListenerAdapter.
        adView.setOnPaidEventListener(new DispatchingCallback(this, 5, adView));
        adView.setAdListener(new AdListenerAdapter(this, adView, 1));
    }

    public static final int DEFAULT_FLAG = 0;
}
