/*
 * Shows a dialog for choosing or typing a group name for an entry. The entry comes from the
 * fragment arguments, and the list of existing group options is fed into a mode-0 OptionAdapter
 * through a database load callback. The create button hands the text field, the adapter and this
 * fragment to a mode-0 ClickHandler, which applies the choice and dismisses the dialog. The close
 * button dismisses it through a BackClickListener.
 */
package app.groups;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterCallback;
import app.entries2.DatabaseHolder;
import app.entries2.EntryData;
import app.files.ui.BackClickListener;

import app.util.Checks;

import otp.authenticator.app.authentication.password.R;

public final class GroupDialogFragment extends DialogFragment {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Filled in onViewCreated from the KEY_ENTRY_DATA parcelable, and null when there are no
     * arguments. ClickHandler compares the chosen name with this entry's group.
     */
    public EntryData entry;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(
                view, "view"
        );
        Dialog dialog =
                this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's
                // own background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        Bundle arguments =
                this.getArguments();
        this.entry =
                arguments != null ? ((EntryData) arguments.getParcelable("KEY_ENTRY_DATA")) : null;
        EditText editText = view.findViewById(R.id.et_new);
        // Mode 0 makes the adapter hold String group names, with selectedOption starting as "".
        OptionAdapter adapter = new OptionAdapter(0);
        adapter.listener = new AdapterCallback(adapter, 3, editText);

        // The callback gets both the adapter and this fragment, so loaded data can fill the same
        // adapter the RecyclerView shows below.
        DatabaseHolder.loadEntries(new AdapterCallback(adapter, 4, this));
        RecyclerView recyclerView =
                view.findViewById(R.id.rv_group);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(recyclerView.getContext())
        );
        recyclerView.setAdapter(adapter);
        ((Button) view.findViewById(R.id.button_create))
                .setOnClickListener(new ClickHandler(editText, adapter, this, 0));
        view.findViewById(R.id.close)
                .setOnClickListener(new BackClickListener(1, this));
    }

    /**
     * Inflates without attaching to the parent, because the dialog fragment attaches the returned
     * view itself.
     */
    @Override public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(
                layoutInflater, "inflater"
        );
        return layoutInflater
                .inflate(
                        R.layout.dialog_group,
                        parent, false
                );
    }
}
