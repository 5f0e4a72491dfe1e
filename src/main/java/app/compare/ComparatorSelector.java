/*
 * Orders subscription-plan pairs by rank. rank reads the base plan of the pair's first element and
 * sorts it into one of three buckets.
 */
package app.compare;

import java.util.Comparator;

import app.config.ConfigManager;
import kotlin.Pair;

import com.android.billingclient.api.ProductDetails;

/**
 * Comparator chosen by case. Case 3 orders (subscription plan, product) pairs for the subscribe
 * list the way the default offers are ordered: yearly first, or weekly first when "subs_sort" is
 * on, then any other plan.
 */
public final class ComparatorSelector implements Comparator<Object> {
    public final int kind;

    public ComparatorSelector(int kind) {
        this.kind = kind;
    }

    private static int rank(Object pair) {
        String plan = ((ProductDetails.SubscriptionOfferDetails) ((Pair) pair).getFirst()).getBasePlanId();
        // "subs_sort" is read again on every comparison. A config change in the middle of a sort
        // could swap the order.
        String first = ConfigManager.getBoolean("subs_sort") ? "weekplan" : "yearplan";
        String second = ConfigManager.getBoolean("subs_sort") ? "yearplan" : "weekplan";
        // With "subs_sort" off, "yearplan" ranks 0, "weekplan" ranks 1 and every other plan ranks
        // 2. Two plans of the same rank compare as equal.
        return plan.equals(first) ? 0 : plan.equals(second) ? 1 : 2;
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(rank(a), rank(b));
    }
}
