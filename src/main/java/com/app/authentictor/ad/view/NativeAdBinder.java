/*
 * Fills an inflated NativeAdView with a loaded ad's headline, body and call to action, swaps it
 * into a FrameLayout slot and shows the slot. It then returns the lifecycle of the screen that
 * owns the slot, so the caller can tie the ad's cleanup to that screen.
 */
package com.app.authentictor.ad.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import otp.authenticator.app.authentication.password.R;

/**
 * Puts a loaded native ad into a native slot: the card layout bound to the ad's assets replaces
 * the slot's children and the slot shows.
 */
public final class NativeAdBinder {
    private NativeAdBinder() {
    }

    /** Returns the lifecycle of the slot's screen (its context, or the one that context wraps). */
    public static Lifecycle show(FrameLayout slot, int layout, NativeAd ad) {
        // The layout's root must be a NativeAdView that contains ad_headline, ad_body and
        // ad_call_to_action. Inflating against the slot with attachToRoot false gives the view the
        // slot's layout params without adding it yet.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(slot.getContext()).inflate(layout, slot, false);
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(ad.getHeadline());
        adView.setHeadlineView(headline);
        TextView body = adView.findViewById(R.id.ad_body);
        body.setText(ad.getBody());
        adView.setBodyView(body);
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        callToAction.setText(ad.getCallToAction());
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(ad);
        slot.removeAllViews();
        slot.addView(adView);
        slot.setVisibility(View.VISIBLE);
        Context context = slot.getContext();
        // Only one wrapper level is unwrapped: a context that is neither a LifecycleOwner nor a
        // direct wrapper of one makes the cast below throw ClassCastException.
        if (!(context instanceof LifecycleOwner) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return ((LifecycleOwner) context).getLifecycle();
    }
}
