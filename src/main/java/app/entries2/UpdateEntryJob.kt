package app.entries2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class UpdateEntryJob(
    private val entry: EntryData,
    private val notifyChange: Boolean,
    private val callback: Runnable?
) {
    suspend fun run() {
        DatabaseHolder.getDao()?.update(entry)
        // Without notifyChange the update is still written, but the callback is never called.
        when (notifyChange) {
            true -> {
                Dispatchers.Main { DatabaseHolder.listeners.forEach { it() } }
                Dispatchers.Main { callback?.run() }
            }
            else -> return
        }
    }
}
