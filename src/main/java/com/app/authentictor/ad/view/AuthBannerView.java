/*
 * Shows an anchored adaptive banner ad when ConsentManager allows ads. The constructor builds one
 * AdRequest, hides the view and starts a load. When the context is a ComponentActivity, it also
 * registers an observer on that activity's lifecycle. loadAd picks the ad unit from a remote
 * config value and sizes the banner from Checks.adWidth. It then gives the new AdView, together
 * with this view, to a paid-event callback and a listener adapter. The observer acts on whatever
 * the adView field holds.
 */
package com.app.authentictor.ad.view;

import android.content.Context;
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
import app.config.ConfigManager;
import app.sharing.AppLogger;
import app.util.Checks;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import otp.authenticator.app.authentication.password.R;

import listeners.AdListenerAdapter;

public final class AuthBannerView extends FrameLayout {

    public final AdRequest adRequest;
    public AdView adView;
    public int retryCount;

    public AuthBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        Checks.checkNotNullParameter(context, "context");
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = builder.build();
        // Starts GONE so the slot takes no layout space; nothing in this constructor makes it
        // visible.
        setVisibility(GONE);
        if (ConsentManager.canShowAds()) {
            loadAd();
            LifecycleRegistry lifecycle;
            ComponentActivity activity = context instanceof ComponentActivity
                ? (ComponentActivity) context
                : null;
            // An observer is added only when the context is itself a ComponentActivity; a wrapped
            // context leaves the ad with no pause, resume or destroy handling.
            if (activity == null || (lifecycle = (LifecycleRegistry) activity.getLifecycle()) == null) {
                lifecycle = null;
            }
            if (lifecycle != null) {
                lifecycle.addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public final void onResume(LifecycleOwner owner) {
                        // Consent is checked again on each resume. If ads are no longer allowed,
                        // the ad is destroyed, the children are removed, the field is cleared and
                        // the slot is hidden, so later pause and destroy calls find null.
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
                        // Unlike a resume after consent is withdrawn, this leaves the field and
                        // the child views in place.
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
        // This AdView is held only in a local variable; both listeners below receive it along with
        // this view.
        AdView adView = new AdView(getContext());
        // Checks.adWidth is passed as the width in dp, as this API expects; the SDK chooses the
        // height for the current orientation.
        AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), Checks.adWidth);
        adView.setAdSize(size);
        boolean flag = false;
        // Only a config value of exactly 1 selects the alternate unit; 0, 2 or any other value
        // keeps the main banner unit.
        if (ConfigManager.getLong("entrypoint_test") == 1) {
            flag = true;
        }
        int id = flag
                ? R.string.admob_main_banner_0319
                : R.string.admob_main_banner;
        String adUnitId = getContext().getString(id);
        adView.setAdUnitId(adUnitId);
        AppLogger.log("AdTime,\n banner loading start " + System.currentTimeMillis() + " " + Checks.adWidth);
        // Every load reuses the single AdRequest built in the constructor.
        adView.loadAd(adRequest);
        // The numbers 4 and 0 are handed to the shared callback classes as they stand, and both
        // listeners are set after loadAd is called.
        adView.setOnPaidEventListener(new DispatchingCallback(this, 4, adView));
        adView.setAdListener(new AdListenerAdapter(this, adView, 0));
    }

    public static final int DEFAULT_FLAG = 0;
}
