// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder under the name the
// subscribe screens use: t is the product, u its offer token, a() builds the parameters.
package com.google.android.gms.internal.measurement;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.internal.ads.t91;

public final class m3_2 {
    public ProductDetails t;
    public String u;

    public m3_2(t91 unused) {
    }

    public BillingFlowParams.ProductDetailsParams a() {
        return BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(t).setOfferToken(u).build();
    }
}
