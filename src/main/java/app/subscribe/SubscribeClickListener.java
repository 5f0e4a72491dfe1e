package app.subscribe;

import android.view.View;

import app.ads.InterstitialAdManager;
import app.config.ConfigManager;
import app.groups.OptionAdapter;
import com.android.billingclient.api.ProductDetails;
import app.util.Checks;

import com.app.authentictor.subscribe.SubscribeActivity;

/**
 * kind selects the button action: 0 closes the screen, 1 buys the selected offer, any other value
 * runs the restore flow.
 */
public final class SubscribeClickListener implements View.OnClickListener {
    public final int kind;
    public final SubscribeActivity activity;

    public SubscribeClickListener(SubscribeActivity subscribeActivity, int i) {
        this.kind = i;
        this.activity = subscribeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        SubscribeActivity subscribeActivity = this.activity;
        switch (i) {
            case 0: {
                int index = SubscribeActivity.defaultIndex;
                Checks.checkNotNullParameter(subscribeActivity, "this$0");
                boolean wasEnabled = InterstitialAdManager.enabled;
                // The interstitial switch is re-read from the "aisb" config before the screen
                // closes.
                InterstitialAdManager.enabled = ConfigManager.getBoolean("aisb");
                subscribeActivity.finish();
                return;
            }
            case 1: {
                int index = SubscribeActivity.defaultIndex;
                Checks.checkNotNullParameter(subscribeActivity, "this$0");
                OptionAdapter optionAdapter = subscribeActivity.productAdapter;
                OfferDetails offer = optionAdapter.selectedOffer();
                String token = null;
                ProductDetails productDetails = offer != null ? offer.productDetails : null;
                OfferDetails selected = optionAdapter.selectedOffer();
                // Offers without a billing product go to handlePurchase, which may receive null if
                // nothing is selected.
                if (productDetails == null) {
                    subscribeActivity.handlePurchase(selected);
                    return;
                }
                if (selected != null) {
                    token = selected.token;
                }
                // A missing token is sent as an empty string so startPurchase never receives null
                // here.
                if (token == null) {
                    token = "";
                }
                subscribeActivity.startPurchase(productDetails, token);
                return;
            }
            default: {
                int index = SubscribeActivity.defaultIndex;
                Checks.checkNotNullParameter(subscribeActivity, "this$0");
                subscribeActivity.showLoadingDialog();
                // The posted supplier has kind 4, which only hides the loading dialog and leaves
                // the screen open.
                SubscriptionManager.restore(new SubscribeViewSupplier(subscribeActivity, 4));
                return;
            }
        }
    }
}
