/*
 * Holds a group header row's title text and its expand toggle, each found once when the holder is
 * created.
 */
package app.entries;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import otp.authenticator.app.authentication.password.R;

/** A group header of item_group_title: "name (count)" and the expand toggle. */
public final class GroupHeaderHolder extends RecyclerView.ViewHolder {
    public final TextView tvGroup;
    /**
     * The toggle is private, and getToggle is its only accessor.
     */
    private final CompoundButton toggle;

    public GroupHeaderHolder(View view) {
        super(view);
        tvGroup = view.findViewById(R.id.tv_group);
        toggle = view.findViewById(R.id.checkbox);
    }

    public final CompoundButton getToggle() {
        return toggle;
    }
}
