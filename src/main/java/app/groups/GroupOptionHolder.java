/*
 * Holds the views of one row in the group option list: the group name label and the icon that
 * marks the selected group. Both are looked up once in the constructor, and OptionAdapter fills
 * them on each bind.
 */
package app.groups;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Checks;

import otp.authenticator.app.authentication.password.R;

public final class GroupOptionHolder extends RecyclerView.ViewHolder {
    public final ImageView checkIcon;
    public final TextView label;

    public GroupOptionHolder(View view) {
        super(view);
        View labelView =
                view.findViewById(R.id.tv_group);
        // Fails at construction if the row layout lacks tv_group or iv_checked, so a wrong layout
        // shows up when the row is created rather than at bind time.
        Checks.checkNotNullMustNotBeNull(
                labelView,
                "itemView.findViewById(R.id.tv_group)"
        );
        label = ((TextView) labelView);
        View checkIconView =
                view.findViewById(R.id.iv_checked);
        Checks.checkNotNullMustNotBeNull(
                checkIconView,
                "itemView.findViewById(R.id.iv_checked)"
        );
        checkIcon = ((ImageView) checkIconView);
    }
}
