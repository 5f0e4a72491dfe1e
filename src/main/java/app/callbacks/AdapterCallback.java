/*
 * Handles two group-dialog events through one class, chosen by mode. In mode 3, target is an
 * EditText and it is cleared. In every other mode, target is a GroupDialogFragment and value is
 * the list of entries, which rebuilds the adapter's options and its selection.
 */
package app.callbacks;

import android.widget.EditText;

import app.entries2.EntryData;
import app.groups.GroupDialogFragment;
import app.groups.OptionAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The group dialog's lambdas. Case 3: a group was picked in the list, so the typed name is cleared
 * and the pick applies. Case 4: the entries were loaded; the list offers the default group and
 * every group in use, with the entry's own group checked.
 */
public final class AdapterCallback implements Function1 {
    public final OptionAdapter adapter;
    public final int mode;
    public final Object target;

    public AdapterCallback(OptionAdapter adapter, int mode, Object target) {
        this.adapter = adapter;
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Only mode 3 takes this path; any other mode is treated as the entries-loaded case below.
        if (mode == 3) {
            ((EditText) target).setText("");
            return Unit.INSTANCE;
        }
        adapter.items.clear();
        // The empty name comes first and stands for the default group. Because it is already
        // present, entries with no group add nothing. For example, groups "Work", "", "Work" give
        // the options ["", "Work"].
        adapter.items.add("");
        for (Object item : (List) value) {
            String group = ((EntryData) item).group;
            if (!adapter.items.contains(group)) {
                adapter.items.add(group);
            }
        }
        EntryData entry = ((GroupDialogFragment) target).entry;
        // With no entry, the previous selectedOption stays as it was.
        if (entry != null) {
            adapter.selectedOption = entry.group;
        }
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
