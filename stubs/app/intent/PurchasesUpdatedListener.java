// Stand-in for Play Billing's PurchasesResponseListener, under the name the code uses: the answer
// to queryPurchasesAsync.
package app.intent;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List list);
}
