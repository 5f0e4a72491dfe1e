package app.subscribe;

import app.callbacks.BiCallback;
import app.core.VoidResult;
import app.functions.Function;
import app.functions.MutableFlag;
import app.util.Checks;

import com.app.authentictor.subscribe.SubscribeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the store's offers and hands them to the UI thread as a SubscribeTask with id 1.
 */
public final class OffersLoadCallback extends Function implements BiCallback {
    public final SubscribeActivity activity;
    public final List offers;
    public final MutableFlag flag;

    @Override
    public final Object onOffersLoaded(Object description, Object offersList) {
        String description2 = (String) description;
        List loadedOffers = (List) offersList;
        Checks.checkNotNullParameter(description2, "description");
        Checks.checkNotNullParameter(loadedOffers, "offersList");

        MutableFlag flag = this.flag;
        List offers = this.offers;
        SubscribeActivity activity = this.activity;

        // The callback may arrive off the main thread. Adapter and view updates in the task need
        // the UI thread. description is checked but not used.
        activity.runOnUiThread(new SubscribeTask(offers, loadedOffers, activity, flag));

        return VoidResult.INSTANCE;
    }

    public OffersLoadCallback(SubscribeActivity subscribeActivity, ArrayList arrayList, MutableFlag mutableFlag) {
        super(2);
        this.activity = subscribeActivity;
        this.offers = arrayList;
        this.flag = mutableFlag;
    }
}
