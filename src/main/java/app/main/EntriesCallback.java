/*
 * Serves two MainActivity callbacks, selected by mode. Mode 0 takes an EntryWrapper and opens
 * DetailActivity with its entry data. Any other mode takes the loaded entry list and passes it,
 * with the entries adapter, to CallbackRouter. It then switches the screen between the list views
 * and the empty-state views, and hides the loading dialog.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import app.datastore.CallbackRouter;
import app.entries.EntriesAdapter;
import app.entries2.EntryWrapper;

import com.app.authentictor.detail.DetailActivity;
import com.app.authentictor.main.MainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Case 0: a row was tapped, open its detail screen. Case 1: the entries were loaded, show them
 * grouped, or the empty state when there are none.
 */
public final class EntriesCallback implements Function1 {
    public final MainActivity activity;
    public final int mode;

    public EntriesCallback(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        MainActivity activity = this.activity;
        if (mode == 0) {
            Intent intent = new Intent(activity, DetailActivity.class);
            intent.putExtra("EXTRA_ENTRY", ((EntryWrapper) value).getEntryData());
            activity.startActivity(intent);
            return Unit.INSTANCE;
        }
        EntriesAdapter adapter = activity.getEntriesAdapter();
        new CallbackRouter(5, adapter).invoke(value);
        boolean empty = ((List) value).isEmpty();
        // Both values come from a single emptiness check, so the list group and the empty group
        // are always opposite. With three entries the list shows and the hint hides; with none it
        // is the reverse.
        int list = empty ? View.GONE : View.VISIBLE;
        int hint = empty ? View.VISIBLE : View.GONE;
        ((View) activity.entriesRecyclerView.getValue()).setVisibility(list);
        ((View) activity.contentView.getValue()).setVisibility(list);
        ((View) activity.headerView.getValue()).setVisibility(list);
        ((View) activity.scanButton.getValue()).setVisibility(list);
        // This is read before the hand's visibility is set below, so it holds the state from the
        // previous load. On a first empty load it is false and the hint starts. On a second empty
        // load it is true and the running loop is left alone.
        boolean hintShown = activity.getHandImage().getVisibility() == View.VISIBLE;
        ((View) activity.emptyImage.getValue()).setVisibility(hint);
        ((View) activity.emptyText.getValue()).setVisibility(hint);
        ((View) activity.emptyButton.getValue()).setVisibility(hint);
        activity.getHandImage().setVisibility(hint);
        activity.getClickRippleInner().setVisibility(hint);
        activity.getClickRippleOuter().setVisibility(hint);
        // the hand hint loops by itself while it shows, so it is started only when it appears
        if (empty && !hintShown) {
            activity.animateHandHint();
        }
        // The loading dialog is hidden on every load, whether or not the list is empty.
        activity.hideLoadingDialog();
        return Unit.INSTANCE;
    }
}
