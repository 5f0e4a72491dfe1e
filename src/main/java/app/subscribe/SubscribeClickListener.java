/*
 * Handles three kinds of click on SubscribeActivity. Kind 0 closes the screen after copying a
 * remote config value into the interstitial switch. Kind 1 buys the offer selected in the product
 * adapter. Any other kind shows a loading dialog and starts a restore, passing a
 * SubscribeViewSupplier of kind 4, which hides the dialog when invoked.
 */
package app.subscribe;

import android.view.View;

import app.ads.InterstitialAdManager;
import app.config.ConfigManager;
import app.groups.OptionAdapter;
import com.android.billingclient.api.ProductDetails;
import app.util.Checks;

import com.app.authentictor.subscribe.SubscribeActivity;

public final class SubscribeClickListener implements View.OnClickListener {
    public final int kind;
    public final SubscribeActivity activity;

    public SubscribeClickListener(SubscribeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SubscribeActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Checks.checkNotNullParameter(activity, "this$0");
                // The "aisb" config value is copied into the static switch each time the screen is
                // closed from this control.
                InterstitialAdManager.enabled = ConfigManager.getBoolean("aisb");
                activity.finish();
                return;
            }
            case 1: {
                Checks.checkNotNullParameter(activity, "this$0");
                OptionAdapter adapter = activity.productAdapter;
                // selectedOffer is called twice. When it returns null, productDetails is null too
                // and handlePurchase receives null, so handlePurchase must accept it. An offer
                // with a product goes to startPurchase with its token, or with "" when there is
                // none.
                OfferDetails offer = adapter.selectedOffer();
                String token = null;
                ProductDetails productDetails = offer != null ? offer.productDetails : null;
                OfferDetails selected = adapter.selectedOffer();
                if (productDetails == null) {
                    activity.handlePurchase(selected);
                    return;
                }
                if (selected != null) {
                    token = selected.token;
                }
                if (token == null) {
                    token = "";
                }
                activity.startPurchase(productDetails, token);
                return;
            }
            default: {
                Checks.checkNotNullParameter(activity, "this$0");
                activity.showLoadingDialog();
                SubscriptionManager.restore(new SubscribeViewSupplier(activity, 4));
                return;
            }
        }
    }
}
