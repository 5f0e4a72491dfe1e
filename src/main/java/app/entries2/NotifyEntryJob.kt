package app.entries2

import app.entries2.DatabaseHolder as Db
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class NotifyEntryJob(
    private val entry: EntryData,
    private val callback: Runnable?
) {
    suspend fun run() {
        Db.getDao()?.notifyEntry(entry)
        // The callback runs on the main thread even when no database was open.
        Dispatchers.Main {
            Db.listeners.forEach { it() }
            callback?.run()
        }
    }
}
