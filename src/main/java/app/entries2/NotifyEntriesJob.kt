/*
 * Inserts each entry in turn, then on Main notifies every registered listener before running the
 * callback.
 */
package app.entries2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class NotifyEntriesJob(
    private val entries: List<EntryData>,
    private val callback: Runnable
) {
    suspend fun run() {
        entries.forEach {
            // With no dao, each insert is skipped without error.
            DatabaseHolder.getDao()?.insert(it)
        }
        Dispatchers.Main { DatabaseHolder.listeners.forEach { it() } }
        Dispatchers.Main { callback.run() }
    }
}
