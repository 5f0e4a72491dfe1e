package app.entries

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import otp.authenticator.app.authentication.password.R

/** A group header of item_group_title: "name (count)" and the expand toggle. */
class GroupHeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvGroup: TextView = view.findViewById(R.id.tv_group)
    val toggle: CompoundButton = view.findViewById(R.id.checkbox)
}
