package app.entries

import app.entries2.EntryWrapper

/** Called when the row's period starts again: renews the code and shows it. */
class EntryTick(private val entry: EntryWrapper, private val holder: DetailHolder) : () -> Unit {
    override fun invoke() {
        entry.refresh()
        holder.code.text = entry.label
    }

    fun tick() = invoke()
}
