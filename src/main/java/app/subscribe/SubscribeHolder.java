/*
 * Holds one subscription offer row and defers each child view lookup until that view is first
 * read.
 */
package app.subscribe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

import otp.authenticator.app.authentication.password.R;

/** One offer row of item_subscribe; its views are looked up when first bound. */
public final class SubscribeHolder extends RecyclerView.ViewHolder {
    public final Lazy purchasePeriod;
    public final Lazy price;
    public final Lazy freeTrial;
    public final Lazy tag;
    public final Lazy scope;
    public final Lazy clOffer;

    public SubscribeHolder(View view) {
        super(view);
        // Each Lazy runs findViewById on the row's view once, on its first getValue, and returns
        // the same view after that. Rebinding the holder therefore never searches the tree again.
        purchasePeriod = LazyKt.lazy(() -> view.findViewById(R.id.tv_purchase_period));
        price = LazyKt.lazy(() -> view.findViewById(R.id.tv_price));
        freeTrial = LazyKt.lazy(() -> view.findViewById(R.id.tv_free_trial));
        tag = LazyKt.lazy(() -> view.findViewById(R.id.tv_tag));
        scope = LazyKt.lazy(() -> view.findViewById(R.id.tv_scope));
        clOffer = LazyKt.lazy(() -> view.findViewById(R.id.cl_offer));
    }
}
