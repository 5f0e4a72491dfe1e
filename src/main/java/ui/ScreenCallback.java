/*
 * Runs one deferred call whose target and argument are stored untyped and cast only in run, so a
 * wrong pairing of kind and target fails there with ClassCastException. Every kind other than 6 is
 * treated as a Function1 call.
 */
package ui;

import com.android.billingclient.api.ProductDetails;
import com.app.authentictor.subscribe.SubscribeActivity;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that hands a billing answer on. Kind 6 buys the loaded lifetime product on the
 * subscribe screen, with no offer token; kind 7 hands a billing result to a listener.
 */
public final class ScreenCallback implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public ScreenCallback(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                ((SubscribeActivity) this.target).startPurchase((ProductDetails) this.value, "");
                return;
            default:
                ((Function1) this.target).invoke(this.value);
        }
    }
}
