package com.app.authentictor.ad;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.d_2;

import app.ads.ListenerAction;
import com.app.authentictor.ad.NativeAdManager;
import app.datastore.CallbackRouter;

import app.functions.Function1;

public final class NativeAdManager$fetchAd$1 implements d_2 {
    public final Function1 $adCallback;

    public NativeAdManager$fetchAd$1(CallbackRouter callbackRouter) {
        this.$adCallback = callbackRouter;
    }

    @Override
    public final void b(LifecycleOwner lifecycleOwner) {
        // A new ListenerAction is built for the removal, so it only removes an entry that compares
        // equal to it.
        NativeAdManager.pendingCallbacks.remove(new ListenerAction(0, this.$adCallback));
    }
}
