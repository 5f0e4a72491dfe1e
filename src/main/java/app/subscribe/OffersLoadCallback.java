/*
 * Receives a description and a list of loaded store offers as a two-argument Kotlin function and
 * checks both are non-null, then posts an id 1 SubscribeTask to the activity's UI thread with its
 * shared offers list and flag, and returns Unit.
 */
package app.subscribe;

import app.util.Checks;

import com.app.authentictor.subscribe.SubscribeActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class OffersLoadCallback extends Lambda implements Function2 {
    public final SubscribeActivity activity;
    public final List offers;
    public final Ref.BooleanRef firstDone;

    @Override
    public final Object invoke(Object description, Object offersList) {
        String message = (String) description;
        List loadedOffers = (List) offersList;
        Checks.checkNotNullParameter(message, "description");
        Checks.checkNotNullParameter(loadedOffers, "offersList");

        Ref.BooleanRef firstDone = this.firstDone;
        List offers = this.offers;
        SubscribeActivity activity = this.activity;

        // The task changes the adapter, the buy button and the shared list, so it runs on the UI
        // thread rather than on the caller's thread.
        activity.runOnUiThread(new SubscribeTask(offers, loadedOffers, activity, firstDone));

        return Unit.INSTANCE;
    }

    public OffersLoadCallback(SubscribeActivity activity, ArrayList offers, Ref.BooleanRef firstDone) {
        super(2);
        this.activity = activity;
        this.offers = offers;
        this.firstDone = firstDone;
    }
}
