package app.entries2

import app.entries2.DatabaseHolder as Db
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class LoadEntriesJob(
    private val listener: (List<EntryData>) -> Unit
) {
    suspend fun run() {
        // If the database is not open, this gives an empty list, so the listener still fires.
        val list = Db.getDao()?.getEntries() ?: listOf()
        Dispatchers.Main { listener.invoke(list) }
    }
}
