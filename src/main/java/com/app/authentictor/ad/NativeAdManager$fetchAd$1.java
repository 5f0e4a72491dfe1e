package com.app.authentictor.ad;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import app.ads.ListenerAction;
import app.datastore.CallbackRouter;

import kotlin.jvm.functions.Function1;

public final class NativeAdManager$fetchAd$1 implements DefaultLifecycleObserver {
    public final Function1 $adCallback;

    public NativeAdManager$fetchAd$1(CallbackRouter callbackRouter) {
        this.$adCallback = callbackRouter;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // A screen that is gone no longer waits for the next native ad.
        new ListenerAction(0, this.$adCallback).invoke(null);
    }
}
