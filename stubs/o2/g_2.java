// Stand-in for Play Billing, not served here: the billing result under the name the code's purchase-query step uses; a is
// its response code (BillingResult extends it).
package o2;

public abstract class g_2 {
    public final int a;

    protected g_2(int a) {
        this.a = a;
    }
}
