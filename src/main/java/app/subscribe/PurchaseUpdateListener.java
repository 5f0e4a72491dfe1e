/*
 * Handles the result of one of two purchase queries and joins the pair. Each listener stores its
 * returned list in targetList, and whichever one finds otherList already filled invokes the shared
 * callback. Going by the check names, kind 0 treats targetList as the subscription list and other
 * kinds treat it as the in-app list. Before storing, a successful result is scanned, and
 * SubscriptionManager.acknowledgePurchases runs when any purchase passes the filter.
 */
package app.subscribe;

import app.intent.PurchasesUpdatedListener;
import app.util.Checks;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final int kind;
    public final Ref.ObjectRef targetList;
    /**
     * A non-null element here means the paired query has already stored its list.
     */
    public final Ref.ObjectRef otherList;
    public final Function0 callback;

    public PurchaseUpdateListener(Ref.ObjectRef function1, Ref.ObjectRef function12, Function0 actionCallback, int i) {
        this.kind = i;
        this.targetList = function1;
        this.otherList = function12;
        this.callback = actionCallback;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        switch (this.kind) {
            case 0:
                Ref.ObjectRef function1 = this.targetList;
                Checks.checkNotNullParameter(function1, "$subsPurchaseList");
                Ref.ObjectRef function12 = this.otherList;
                Checks.checkNotNullParameter(function12, "$inappPurchaseList");
                Function0 actionCallback = this.callback;
                Checks.checkNotNullParameter(actionCallback, "$callback");
                Checks.checkNotNullParameter(billingResult, "billingResult");
                Checks.checkNotNullParameter(list, "purchaseList");
                // Only response code 0 enables the scan; any other code skips it, yet the list is
                // still stored below and can still complete the pair.
                if (billingResult.responseCode == 0) {
                    Iterable iterable = (Iterable) list;
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : iterable) {
                        Purchase purchase = (Purchase) obj;
                        // A purchase is kept when b() returns 1 and its acknowledged flag is true,
                        // with a missing flag counting as true.
                        if (purchase.b() == 1 && purchase.c.optBoolean("acknowledged", true)) {
                            arrayList.add(obj);
                        }
                    }
                    // acknowledgePurchases takes no arguments, so the filtered list only decides
                    // whether it runs, at most once per result.
                    if (!arrayList.isEmpty()) {
                        SubscriptionManager billingManager = SubscriptionManager.INSTANCE;
                        SubscriptionManager.acknowledgePurchases();
                    }
                }
                // Storing before the check is what joins the two. If subscriptions arrive first,
                // the in-app holder is still null and nothing fires; the later in-app result then
                // finds the subscription holder filled and invokes the callback.
                function1.element = list;
                if (function12.element != null) {
                    actionCallback.invoke();
                    return;
                }
                return;
            // Same steps with the roles of the two holders swapped.
            default:
                Ref.ObjectRef function13 = this.targetList;
                Checks.checkNotNullParameter(function13, "$inappPurchaseList");
                Ref.ObjectRef function14 = this.otherList;
                Checks.checkNotNullParameter(function14, "$subsPurchaseList");
                Function0 actionCallback2 = this.callback;
                Checks.checkNotNullParameter(actionCallback2, "$callback");
                Checks.checkNotNullParameter(billingResult, "billingResult");
                Checks.checkNotNullParameter(list, "purchaseList");
                if (billingResult.responseCode == 0) {
                    Iterable iterable2 = (Iterable) list;
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : iterable2) {
                        Purchase purchase2 = (Purchase) obj2;
                        if (purchase2.b() == 1 && purchase2.c.optBoolean("acknowledged", true)) {
                            arrayList2.add(obj2);
                        }
                    }
                    if (!arrayList2.isEmpty()) {
                        SubscriptionManager billingManager2 = SubscriptionManager.INSTANCE;
                        SubscriptionManager.acknowledgePurchases();
                    }
                }
                function13.element = list;
                if (function14.element != null) {
                    actionCallback2.invoke();
                    return;
                }
                return;
        }
    }
}
