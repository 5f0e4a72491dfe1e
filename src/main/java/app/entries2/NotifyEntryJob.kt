package app.entries2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class NotifyEntryJob(
    private val entry: EntryData,
    private val callback: Runnable?
) {
    suspend fun run() {
        DatabaseHolder.getDao()?.notifyEntry(entry)
        // The callback runs on the main thread even when no database was open.
        Dispatchers.Main {
            DatabaseHolder.listeners.forEach { it() }
            callback?.run()
        }
    }
}
