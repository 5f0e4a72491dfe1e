/*
 * Serves as a one-argument callback for SubscribeActivity whose kind decides how the argument is
 * read. Kind 0 takes a chosen offer, sets the buy button label and starts its purchase. Kind 1
 * shows the loading dialog when given true. Any other kind passes a ProductDetails to a
 * ScreenCallback on the UI thread. Every kind returns Unit.
 */
package app.subscribe;

import app.config.ConfigManager;
import com.android.billingclient.api.ProductDetails;
import app.util.Checks;

import com.app.authentictor.subscribe.SubscribeActivity;

import ui.ScreenCallback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import otp.authenticator.app.authentication.password.R;

public final class SubscribeResultHandler extends Lambda implements Function1 {
    public final int kind;
    public final SubscribeActivity activity;

    public SubscribeResultHandler(SubscribeActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        SubscribeActivity activity = this.activity;
        String offerToken = null;
        switch (kind) {
            case 0:
                OfferDetails offerDetails = (OfferDetails) value;
                Checks.checkNotNullParameter(offerDetails, "offerDetails");
                String autoRenewable = activity.getString(R.string.auto_renewable);
                String freeTrial = offerDetails.freeTrial;
                // The button gets the _continue label when freeTrial equals the auto-renewable or
                // pay-once string, or when the remote value subscribe_button_text is 1. Any other
                // trial text gets the free-trial label.
                if (freeTrial.equals(autoRenewable) || Checks.areEqualNullSafe(freeTrial, activity.getString(R.string.pay_once_only)) || ConfigManager.getLong("subscribe_button_text") == 1) {
                    activity.getButtonBuy().setText(activity.getString(R.string._continue));
                } else {
                    activity.getButtonBuy().setText(activity.getString(R.string.star_free_trial));
                }
                ProductDetails productDetails = offerDetails.productDetails;
                // Same routing as the buy button: an offer without ProductDetails goes to
                // handlePurchase, otherwise startPurchase receives the product and its token.
                if (productDetails == null) {
                    activity.handlePurchase(offerDetails);
                } else {
                    String token = offerDetails.token;
                    // The OfferDetails constructor rejects a null token, so offerToken is always the
                    // offer's token here.
                    if (token != null) {
                        offerToken = token;
                    }
                    activity.startPurchase(productDetails, offerToken);
                }
                return unit;
            case 1:
                // The cast unboxes the argument, so kind 1 needs a non-null Boolean; false leaves
                // the screen unchanged.
                if ((Boolean) value) {
                    activity.showLoadingDialog();
                }
                return unit;
            default:
                // runOnUiThread runs the callback on the main thread, directly when already there,
                // so this handler may be invoked from any thread.
                activity.runOnUiThread(new ScreenCallback(activity, 6, (ProductDetails) value));
                return unit;
        }
    }
}
