// Stand-in for Play Billing's BillingFlowParams.Builder under the name the subscribe screens use:
// the product parameters to buy, built into the stand-in BillingFlowParams.
package billing;

import com.android.billingclient.api.BillingFlowParams;

import java.util.ArrayList;

public final class RequestBuilder {
    public ArrayList<BillingFlowParams.ProductDetailsParams> productParamsList = new ArrayList<>();

    public RequestBuilder(int flags) {
    }

    public BillingFlowParams build() {
        // Builds even when empty; Play Billing's build then throws.
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(productParamsList).build();
    }
}
