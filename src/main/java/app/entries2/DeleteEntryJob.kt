package app.entries2

import app.entries2.DatabaseHolder as Db
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class DeleteEntryJob(private val entry: EntryData) {
    suspend fun run() {
        // Does nothing when the database has not been opened yet.
        Db.getDao()?.delete(entry)
        Dispatchers.Main { }
        // The list listeners are told on the main thread once the row is gone.
        Dispatchers.Main { Db.listeners.forEach { it() } }
    }
}
