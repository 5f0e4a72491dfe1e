/*
 * Serves MainActivity's no-argument callbacks through one class keyed by mode. Most modes build or
 * look up the object behind one lazy field, mode 7 reloads the entries, and the last branch shows
 * or hides the subscribe view. Every lookup calls findViewById when it is invoked, so the
 * activity's content view must be set before any lazy value is first read.
 */
package app.main;

import android.view.View;

import app.entries.EntriesAdapter;
import app.subscribe.SubscriptionManager;

import com.app.authentictor.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import otp.authenticator.app.authentication.password.R;

/**
 * MainActivity's no-argument lambdas: the lazy views and adapter (their case is the field they
 * fill), the database-change listener (7) and the subscription listener (14).
 */
public final class MainActivityAction implements Function0 {
    public final MainActivity activity;
    public final int mode;

    public MainActivityAction(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                return new EntriesAdapter(activity.getLifecycle());
            case 1:
                return activity.findViewById(R.id.ripple_inner);
            case 2:
                return activity.findViewById(R.id.ripple_outer);
            case 3:
                return activity.findViewById(R.id.btn_empty);
            case 4:
                return activity.findViewById(R.id.header);
            case 5:
                return activity.findViewById(R.id.iv_empty);
            case 6:
                return activity.findViewById(R.id.tv_empty);
            case 7:
                // an entry was saved, changed or deleted: load the list again
                activity.refresh();
                return Unit.INSTANCE;
            case 8:
                return activity.findViewById(R.id.rv_entries);
            case 9:
                return activity.findViewById(R.id.facebook_help);
            case 10:
                return activity.findViewById(R.id.iv_hand);
            case 11:
                return activity.findViewById(R.id.content);
            case 12:
                return activity.findViewById(R.id.iv_scan);
            case 13:
                return activity.findViewById(R.id.subscribe);
            // Mode 14 and any mode above 13 land here. isSubscribed is read at the moment of the
            // call, and subscribeView is the lazy field that mode 13 fills.
            default:
                // the premium state changed: the subscribe entry shows for non-subscribers only
                ((View) activity.subscribeView.getValue()).setVisibility(SubscriptionManager.isSubscribed ? View.GONE : View.VISIBLE);
                return Unit.INSTANCE;
        }
    }
}
