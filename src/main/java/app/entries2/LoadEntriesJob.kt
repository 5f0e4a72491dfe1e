/*
 * Fetches the stored entries, or an empty list when no dao is available, and delivers them to the
 * listener on Main.
 */
package app.entries2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class LoadEntriesJob(
    private val listener: (List<EntryData>) -> Unit
) {
    suspend fun run() {
        val list = DatabaseHolder.getDao()?.getEntries() ?: listOf()
        Dispatchers.Main { listener.invoke(list) }
    }
}
