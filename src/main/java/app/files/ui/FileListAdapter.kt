/*
 * Shows files as single text rows in a RecyclerView and passes a tapped row's File to an optional
 * listener; callers edit files and then call refresh.
 */
package app.files.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import otp.authenticator.app.authentication.password.R

class FileListAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    @JvmField
    val files = ArrayList<File>()
    @JvmField
    var listener: ((File) -> Unit)? = null
    @JvmField
    var showParent = false

    @Suppress("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        (holder.itemView as TextView).apply {
            // With showParent set, row 0 is labelled "/.." yet its click still passes files[0].
            text = if (showParent && position == 0) "/.." else files[position].name
            setOnClickListener {
                listener?.invoke(files[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return files.size
    }

}
