/*
 * Shows a fixed-size medium rectangle banner when consent allows ads. The constructor builds one
 * plain AdRequest and hides the view. The autoLoad attribute decides whether loadAd runs straight
 * away. When the context is a ComponentActivity, a lifecycle observer pauses, resumes or destroys
 * the adView field, and on a resume after consent is withdrawn it destroys the ad and hides the
 * slot.
 */
package com.app.authentictor.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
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
import app.resources.ResourceIds;
import app.util.Checks;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import otp.authenticator.app.authentication.password.R;

import listeners.AdListenerAdapter;

public final class AuthMrecView extends FrameLayout {

    public final AdRequest adRequest;
    public AdView adView;
    public int retryCount;

    public AuthMrecView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        Checks.checkNotNullParameter(context, "context");
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = builder.build();
        setVisibility(GONE);
        LifecycleRegistry lifecycle;
        ComponentActivity activity;
        if (ConsentManager.canShowAds()) {
            // Attributes are read only under consent; without it, there is neither a load nor an
            // observer.
            TypedArray typed = context.obtainStyledAttributes(attrs, ResourceIds.ad);
            Checks.checkNotNullMustNotBeNull(typed, "context.obtainStyledAttr…es(attrs, R.styleable.ad)");
            // This defaults to true, so a layout with no such attribute loads at once; false
            // defers loading to an explicit loadAd call.
            boolean autoLoad = typed.getBoolean(0, true);
            typed.recycle();
            if (autoLoad) {
                loadAd();
            }
            // The observer is registered even when autoLoad is false, as long as the context is a
            // ComponentActivity.
            activity = context instanceof ComponentActivity
                ? (ComponentActivity) context
                : null;
            if (activity == null || (lifecycle = (LifecycleRegistry) activity.getLifecycle()) == null) {
                lifecycle = null;
            }
            if (lifecycle != null) {
                lifecycle.addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public final void onResume(LifecycleOwner owner) {
                        // Each resume checks consent again; without consent the slot is emptied,
                        // the field is set to null and the view is hidden.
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
                        // The field keeps its reference after destroy; only the resume branch
                        // clears it.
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
        if (!ConsentManager.canShowAds()) return;
        AdView adView = new AdView(getContext());
        // MEDIUM_RECTANGLE is a fixed 300x250 dp size, so Checks.adWidth plays no part here,
        // unlike in the banners.
        AdSize size = AdSize.MEDIUM_RECTANGLE;
        adView.setAdSize(size);
        String adUnitId = getContext().getString(R.string.admob_mrec);
        adView.setAdUnitId(adUnitId);
        // The AdRequest built in the constructor is shared by every load.
        adView.loadAd(adRequest);
        // The values 6 and 2 identify this MREC to the shared paid-event and listener classes.
        adView.setOnPaidEventListener(new DispatchingCallback(this, 6, adView));
        adView.setAdListener(new AdListenerAdapter(this, adView, 2));
    }

    public static final int DEFAULT_FLAG = 0;
}
