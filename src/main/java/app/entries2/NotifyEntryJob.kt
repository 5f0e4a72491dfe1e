package app.entries2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class NotifyEntryJob(
    private val entry: EntryData,
    private val callback: Runnable
) {
    /** The call form with no callback (null): nothing more runs once the row is stored. */
    constructor(entry: EntryData, callback: Nothing?) : this(entry, Runnable { })

    suspend fun run() {
        DatabaseHolder.getDao()?.insert(entry)
        Dispatchers.Main { DatabaseHolder.listeners.forEach { it() } }
        // The callback runs on the main thread even when no database was open.
        Dispatchers.Main { callback.run() }
    }
}
