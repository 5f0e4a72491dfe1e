package app.subscribe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

import otp.authenticator.app.authentication.password.R;

/**
 * Row of the offer list (item_subscribe); OptionAdapter binds one OfferDetails into it. Its views
 * are looked up lazily.
 */
public final class SubscribeHolder extends RecyclerView.ViewHolder {
    public final Lazy purchasePeriod;
    public final Lazy price;
    public final Lazy freeTrial;
    public final Lazy tag;
    public final Lazy scope;
    public final Lazy clOffer;

    public SubscribeHolder(View itemView) {
        super(itemView);
        purchasePeriod = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.tv_purchase_period));
        price = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.tv_price));
        freeTrial = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.tv_free_trial));
        tag = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.tv_tag));
        scope = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.tv_scope));
        clOffer = LazyKt.lazy(() -> itemView.findViewById(R.id.cl_offer));
    }
}
