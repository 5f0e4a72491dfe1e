// Stand-in for Play Billing's BillingResult: a response code and a message.
package com.android.billingclient.api;

public final class BillingResult extends o2.g_2 {
    /**
     * Public here, unlike Play Billing, which exposes it only through getResponseCode().
     */
    public final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        super(responseCode);
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult(" + responseCode + ", " + debugMessage + ")";
    }
}
