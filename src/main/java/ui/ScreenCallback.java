package ui;

import com.android.billingclient.api.ProductDetails;
import com.app.authentictor.subscribe.SubscribeActivity;

/**
 * Runnable that hands a billing answer to a screen. Kind 6 (the one used) buys the loaded lifetime
 * product on the subscribe screen, with no offer token.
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
        ((SubscribeActivity) this.target).startPurchase((ProductDetails) this.value, "");
    }
}
