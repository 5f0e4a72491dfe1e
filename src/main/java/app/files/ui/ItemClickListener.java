/*
 * Makes the tapped row the adapter's selected option and redraws the whole list, so both the old
 * and the new selection marks update. It then reports the option to the adapter's listener, if one
 * is set.
 */
package app.files.ui;

import android.view.View;

import app.groups.OptionAdapter;

import kotlin.jvm.functions.Function1;

/** Case 1: a row of the group list was tapped; it becomes the selected option. */
public final class ItemClickListener implements View.OnClickListener {
    public final OptionAdapter adapter;
    public final int index;
    public final int mode;

    public ItemClickListener(OptionAdapter adapter, int index, int mode) {
        this.adapter = adapter;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        OptionAdapter adapter = this.adapter;
        // index is fixed when the listener is created, so it must still fall within items when the
        // tap arrives.
        Object option = adapter.items.get(index);
        adapter.selectedOption = option;
        adapter.notifyDataSetChanged();
        Function1 listener = adapter.listener;
        if (listener != null) {
            listener.invoke(option);
        }
    }
}
