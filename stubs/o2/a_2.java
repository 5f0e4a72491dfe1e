// Stand-in for Play Billing, not served here: the billing client under the name the code's purchase-query step uses; a()
// tells whether it is connected (BillingClient extends it).
package o2;

public abstract class a_2 {
    public abstract boolean a();
}
