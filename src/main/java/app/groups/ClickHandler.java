/*
 * Handles three kinds of clicks, and the integer mode picks the kind: applying a group from the
 * group dialog (0), the more button on an entry row (1), and toggling a group header (any other
 * value). The three Object fields hold the objects each mode needs, in the order that mode casts
 * them, so the mode and the argument order must match or the casts in onClick throw
 * ClassCastException. In mode 0, the new group name goes into the MainActivity's current entry,
 * and the stored entry is then written on a background coroutine.
 */
package app.groups;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.entries.DetailHolder;
import app.entries.EntriesAdapter;
import app.entries.GroupHeaderHolder;
import app.entries2.EntryData;
import app.entries2.EntryGroup;
import app.entries2.EntryWrapper;
import app.entries2.UpdateEntryJob;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.util.Checks;

import com.app.authentictor.main.MainActivity;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Only 0 and 1 have their own branches, so 2 and any other value
     * take the header-toggle path.
     */
    public final int mode;
    public final Object primary; // EditText / EntriesAdapter / ItemHolder
    public final Object secondary; // OptionAdapter / EntryWrapper / EntryGroup
    public final Object tertiary; // GroupDialogFragment / ItemHolder / EntriesAdapter

    @Override public final void onClick(View view) {
        Object obj3 = tertiary;
        Object obj2 = secondary;
        Object obj1 = primary;
        // Each branch first casts the three slots to the types its constructor call passed in,
        // then checks them for null.
        switch (mode) {
            case 0: {
                // applies the typed or selected group to the entry and closes the dialog
                final EditText editText = (EditText) obj1;
                final OptionAdapter adapter = (OptionAdapter) obj2;
                final GroupDialogFragment fragment = (GroupDialogFragment) obj3;
                Checks.checkNotNullParameter(
                        adapter, "$adapter"
                );
                Checks.checkNotNullParameter(
                        fragment, "this$0"
                );
                // Typed text takes priority over the option picked in the list. For example,
                // typing "Work" wins over a selected "Home", while an empty field falls back to
                // "Home".
                String text = editText.getText().toString();
                // The fallback reads selectedOption as a String. This holds because the dialog's
                // adapter is built in mode 0, which stores group names there and starts it as "".
                if ((text.length() == 0)) {
                    text = (String) adapter.selectedOption;
                }
                EntryData data = fragment.entry;
                // Nothing is written when the chosen name equals the dialog entry's current group,
                // so re-picking the same group only closes the dialog.
                if (!(Checks.areEqualNullSafe(text, data != null ? data.group : null))) {
                    FragmentActivity activity = fragment.getActivity();
                    GroupCallback host =
                            activity instanceof GroupCallback ? ((GroupCallback) activity) : null;
                    // Only hosts implementing GroupCallback get the update. The host is then
                    // cast to MainActivity, so any other implementing host throws
                    // ClassCastException.
                    if (host != null) {
                        MainActivity mainActivity = (MainActivity) host;
                        Checks.checkNotNullParameter(text, "groupName");
                        // The new group is set on the activity's own currentEntry, not on the
                        // fragment's entry. When currentEntry is null, the name is dropped and no
                        // job starts.
                        EntryData currentEntry = mainActivity.currentEntry;
                        if (currentEntry != null) {
                            currentEntry.group = (text);
                        }
                        if (currentEntry != null) {
                            // The activity is notified right after the in-memory change and before
                            // the stored entry is written, so the UI reflects the new group before
                            // the write finishes.
                            mainActivity.onGroupChanged();
                            UpdateEntryJob job =
                                    new UpdateEntryJob(
                                            currentEntry,
                                            true,
                                            null,
                                            null
                                    );
                            // The job runs on the IO dispatcher in GlobalScope, so it is not tied
                            // to the dialog's lifecycle and keeps going after dismiss() below.
                            BuildersKt
                                    .launch(
                                            GlobalScope
                                                    .INSTANCE,
                                            Dispatchers
                                                    .getIO(),
                                            CoroutineStart.DEFAULT,
                                            (scope, continuation) -> job.run(continuation)
                                    );
                        }
                    }
                }
                // Reached on every path, whether or not anything changed, so the create button
                // always closes the dialog.
                fragment.dismiss();
                break;
            }
            case 1: {
                EntriesAdapter adapter = (EntriesAdapter) obj1;
                EntryWrapper data = (EntryWrapper) obj2;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) obj3;
                Checks.checkNotNullParameter(
                        adapter, "this$0"
                );
                Checks.checkNotNullParameter(
                        data, "$data"
                );
                Checks.checkNotNullParameter(
                        viewHolder, "$holder"
                );

                // When no onMoreClick is set, the click is ignored.
                Function2 onMoreClick = adapter.onMoreClick;
                if (onMoreClick != null) {
                    // Assumes the holder is a DetailHolder, which the mode-1 constructor
                    // guarantees. The generic constructor does not check this.
                    Object moreView = ((DetailHolder) viewHolder).more;
                    Checks.checkNotNullMustNotBeNull(
                            moreView,
                            "<get-more>(...)"
                    );
                    onMoreClick.invoke(
                            data, (View) moreView
                    );
                    break;
                }
                break;
            }
            default: {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) obj1;
                EntryGroup group = (EntryGroup) obj2;
                EntriesAdapter adapter = (EntriesAdapter) obj3;
                Checks.checkNotNullParameter(
                        viewHolder, "$holder"
                );
                Checks.checkNotNullParameter(
                        group, "$group"
                );
                Checks.checkNotNullParameter(
                        adapter, "this$0"
                );
                ((GroupHeaderHolder) viewHolder)
                        .getToggle()
                        .setChecked(!((GroupHeaderHolder) viewHolder).getToggle().isChecked());
                // The group's expanded flag copies the new toggle state. rebuildItems then
                // recomputes the adapter's rows, so a collapsed group's entries disappear.
                group.expanded = (((GroupHeaderHolder) viewHolder).getToggle().isChecked());
                adapter.rebuildItems();
                break;
            }
        }
    }

    /** Mode 1: the more button of an entry row. */
    public ClickHandler(EntriesAdapter adapter, EntryWrapper entry, DetailHolder holder) {
        this(adapter, entry, holder, 1);
    }

    /** Mode 2: a group header row. */
    public ClickHandler(GroupHeaderHolder holder, EntryGroup group, EntriesAdapter adapter) {
        this(holder, group, adapter, 2);
    }

    /**
     * No type checks are made here; mismatched arguments only fail when onClick casts them.
     */
    public ClickHandler(Object obj1p, Object obj2, Object obj3, int mode) {
        this.mode = mode;
        primary = obj1p;
        secondary = obj2;
        tertiary = obj3;
    }
}
