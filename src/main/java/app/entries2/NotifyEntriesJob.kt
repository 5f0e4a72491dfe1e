package app.entries2

import app.entries2.DatabaseHolder as Db
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class NotifyEntriesJob(
    private val entries: List<EntryData>,
    private val callback: Runnable
) {
    suspend fun run() {
        entries.forEach {
            Db.getDao()?.notifyEntry(it)
        }
        Dispatchers.Main { Db.listeners.forEach { it() } }
        // Runs once on the main thread, even if no database was open.
        Dispatchers.Main { callback.run() }
    }
}
