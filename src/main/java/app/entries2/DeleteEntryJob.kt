package app.entries2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class DeleteEntryJob(private val entry: EntryData) {
    suspend fun run() {
        // Does nothing when the database has not been opened yet.
        DatabaseHolder.getDao()?.delete(entry)
        Dispatchers.Main { }
        // The list listeners are told on the main thread once the row is gone.
        Dispatchers.Main { DatabaseHolder.listeners.forEach { it() } }
    }
}
