// Stand-in for Play Billing's Purchase: an owned product, as the stand-in store reports it, under
// the member names the code reads (b() the purchase state, c the purchase's JSON).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final String productId;
    /** The purchase's JSON: the stand-in store reports only acknowledged purchases. */
    public final JSONObject c = new JSONObject();

    Purchase(String productId) {
        this.productId = productId;
        try {
            c.put("productId", productId);
            c.put("acknowledged", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The purchase state, 1 = purchased: the stand-in store reports only products that a test marked owned. */
    public int b() {
        return 1;
    }

    @Override
    public String toString() {
        return "Purchase(" + productId + ")";
    }
}
