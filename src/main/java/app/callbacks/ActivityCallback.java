/*
 * Receives the product looked up for the subscribe screen and resumes the suspended coroutine with
 * it. The activity keeps the product only when one arrives. The coroutine is resumed in every
 * case, so the caller never stays suspended waiting for this callback.
 */
package app.callbacks;

import com.android.billingclient.api.ProductDetails;
import com.app.authentictor.subscribe._new.SubscribeNewActivity;

import app.subscribe.OfferDetailsNew;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the lifetime product for the card screen (case 5): keeps it on the activity as an
 * offer with an empty token and resumes the waiting coroutine with that offer. With no product
 * the offer is empty.
 */
public final class ActivityCallback extends Lambda implements Function1 {
    public final Continuation continuation;
    public final int kind;
    public final SubscribeNewActivity activity;

    public ActivityCallback(Continuation continuation, int kind, SubscribeNewActivity activity) {
        super(1);
        this.continuation = continuation;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object product) {
        // The token is always "". The offer is built even from a null product, and that offer is
        // still what the coroutine receives.
        OfferDetailsNew offer = new OfferDetailsNew((ProductDetails) product, "");
        if (product != null) {
            // A null product leaves the activity's previous lifetimeProduct in place.
            this.activity.lifetimeProduct = offer;
        }
        this.continuation.resumeWith(offer);
        return Unit.INSTANCE;
    }
}
