/*
 * Opens the row action popup under the tapped more view. The entry is stored as the activity's
 * current entry first, because MainClickListener modes 3 and 4, behind the popup's move and delete
 * items, read it from there.
 */
package app.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.entries2.EntryWrapper;

import com.app.authentictor.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import otp.authenticator.app.authentication.password.R;

/**
 * Case 0: the row's "more" view was clicked. Shows the row popup under it for that entry; the
 * activity closes it on the next touch, on back or on refresh.
 */
public final class EntryActionHandler implements Function2 {
    public final int mode;
    public final MainActivity activity;

    public EntryActionHandler(int mode, MainActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object entry, Object anchor) {
        MainActivity activity = this.activity;
        activity.currentEntry = ((EntryWrapper) entry).getEntryData();
        // Inflated with no parent, because a PopupWindow supplies its own container; both sizes
        // wrap the content.
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_entry_action, null);
        content.findViewById(R.id.tv_move_group).setOnClickListener(new MainClickListener(activity, 3));
        content.findViewById(R.id.tv_delete).setOnClickListener(new MainClickListener(activity, 4));
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown((View) anchor);
        // Kept on the activity so that MainClickListener can dismiss the popup and set the field
        // back to null.
        activity.popupWindow = popupWindow;
        return Unit.INSTANCE;
    }
}
