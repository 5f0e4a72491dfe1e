/*
 * Feeds a RecyclerView of one-time-code rows, optionally grouped under collapsible headers.
 * Callers fill groups and then call rebuildItems, which flattens them into items, the list used by
 * every count, view-type and bind call. Binding an entry row first detaches its recycled timer,
 * then either registers the timer for periodic entries or, for entries that are not valid,
 * refreshes the code and shows a refresh button. Clicks go to ActionClickListener,
 * CopyCodeListener and ClickHandler.
 */
package app.entries

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.app.authentictor.main.adapter.EntriesAdapterCallback
import config.Flags
import app.entries2.EntryGroup
import app.entries2.EntryWrapper
import app.detail.ActionClickListener
import app.groups.ClickHandler
import otp.authenticator.app.authentication.password.R
import sharing.IconMap
import app.timer.TimerRegistry

class EntriesAdapter(lifecycle: Lifecycle) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Both are set from Java (MainActivity): a row tap calls onEntryClick(entry), its "more" view
    // onMoreClick(entry, anchor view).
    @JvmField
    var onEntryClick: ((EntryWrapper) -> Unit)? = null
    @JvmField
    var onMoreClick: ((EntryWrapper, View) -> Unit)? = null
    /**
     * groups is the source data, and items is the derived display list of EntryGroup headers and
     * EntryWrapper rows; only rebuildItems changes items, so editing groups alone leaves the view
     * stale.
     */
    val groups = ArrayList<EntryGroup>()
    val items = ArrayList<Any>()

    /** Every stored account's generator, those of collapsed groups included. */
    val allEntries: List<EntryWrapper> get() = groups.flatMap { it.entries ?: listOf() }

    /**
     * Registers an EntriesAdapterCallback for this adapter on the given lifecycle.
     */
    init {
        lifecycle.addObserver(EntriesAdapterCallback(this))
    }

    @Suppress("NotifyDataSetChanged")
    fun rebuildItems() {
        // Each call replaces the list rather than appending to it, and a null entries list counts
        // as empty.
        items.clear()

        // Verify the current mode:
        if (groups.size == 1 && groups[0].groupName.isEmpty()) {
            // Use flat mode for a single unnamed group
            items.addAll(groups.flatMap { it.entries ?: listOf() })
            notifyDataSetChanged()
            return
        } else if (!Flags.groupingEnabled) {
            // Use flat mode if dynamic grouping is disabled
            items.addAll(groups.flatMap { it.entries ?: listOf() })
            notifyDataSetChanged()
            return
        }

        // Add each group and its items
        for (group in groups) {
            // For group A (expanded, 2 entries) and group B (collapsed, 3 entries), grouped mode
            // yields A, a1, a2, B, which is four items.
            items += group
            if (group.expanded) {
                items.addAll(group.entries ?: listOf())
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Headers get view type 1 and everything else gets 2, matching the branches in
        // onCreateViewHolder.
        return when (items[position]) {
            is EntryGroup -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder  {
        return when (viewType) {
            1 -> GroupHeaderHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_group_title, parent, false)
            )
            2 -> DetailHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_entry, parent, false)
            )
            else -> DetailHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_entry, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView

        if (holder is DetailHolder) {
            // Holders are recycled, so the old refresh listener and timer registration are cleared
            // first, or a reused timer could keep ticking for its previous entry.
            val refresh = holder.refresh
            refresh.setOnClickListener { }

            val codeTimer = holder.timer
            codeTimer.tickListener = null
            TimerRegistry.timerViews -= codeTimer

            val entry = items[position] as EntryWrapper
            val displayIssuer = entry.entryData.issuer
            val displayLabel = entry.entryData.label

            holder.issuer.text = displayIssuer
            holder.label.text = displayLabel
            holder.icon.setImageResource(IconMap.getIcon(displayIssuer ?: ""))

            if (entry.isValid()) {
                codeTimer.visibility = View.VISIBLE
            } else {
                codeTimer.visibility = View.GONE
            }

            val timerListener = EntryTick(entry, holder)

            if (entry.isValid()) {
                refresh.visibility = View.GONE

                // A period of 0 leaves the timer visible but with no listener and outside the
                // registry.
                val period = entry.entryData.period
                if (period != 0) {
                    codeTimer.tickListener = null
                    TimerRegistry.timerViews -= codeTimer
                    codeTimer.period = period
                    codeTimer.tickListener = timerListener
                    TimerRegistry.timerViews += codeTimer

                    // Sends the message only when none is pending, so binding many rows leaves at
                    // most one queued.
                    if (!TimerRegistry.timerHandler.hasMessages(10001)) {
                        TimerRegistry.timerHandler.sendEmptyMessage(10001)
                    }

                    // Ticks once right away so the row shows its code without waiting for the next
                    // message.
                    timerListener.tick()
                }
            } else {
                if (!entry.isValid()) {
                    refresh.visibility = View.VISIBLE
                    // A refresh runs on every bind of such a row, before its code is shown.
                    entry.refresh()
                    // A row that is not valid (counter-based) shows its code and a refresh button
                    // instead of a countdown.
                    holder.code.text = entry.code
                    refresh.setOnClickListener(ActionClickListener(entry, 2, holder))
                }
            }

            // All three listeners are replaced on each bind, so they refer to this position's
            // entry.
            view.setOnClickListener(ActionClickListener(this, entry))
            view.setOnLongClickListener(CopyCodeListener(holder))
            holder.more.setOnClickListener(ClickHandler(this, entry, holder))

            // The bottom edge shows only on the last entry before a group or the list end
            holder.bottom.visibility =
                if (position < items.size - 1 && items[position + 1] !is EntryGroup) {
                    // For items G, e1, e2, H, row e1 shows its top edge and hides its bottom edge,
                    // and row e2 hides its top edge and shows its bottom edge.
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // The top edge shows only on the first entry after a group or the list start
            holder.top.visibility =
                if (position > 0 && items[position - 1] !is EntryGroup) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        if (holder is GroupHeaderHolder) {
            val group = items[position] as EntryGroup
            // An empty name falls back to the default string, and the count includes collapsed
            // entries, with a null entries list counted as 0.
            val name = group.groupName.ifEmpty { null } ?: view.context.getString(R.string._default)
            val entries = group.entries?.size ?: 0
            holder.tvGroup.text =
                view.context.getString(R.string.s_d, name, entries)
            holder.toggle.isChecked = group.expanded
            view.setOnClickListener(ClickHandler(holder, group, this))
        }
    }

}
