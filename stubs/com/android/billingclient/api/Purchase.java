// Stand-in for Play Billing's Purchase: an owned product, as the stand-in store reports it.
package com.android.billingclient.api;

public final class Purchase {
    private final String productId;

    Purchase(String productId) {
        this.productId = productId;
    }

    /** 1 = purchased: the stand-in store reports only products that a test marked owned. */
    public int getPurchaseState() {
        return 1;
    }

    public boolean isAcknowledged() {
        return true;
    }

    @Override
    public String toString() {
        return "Purchase(" + productId + ")";
    }
}
