/*
 * Stores the entries database's dao in DatabaseHolder, then runs the callback on Main.
 */
package app.entries2

import android.content.Context
import com.app.authentictor.database.EntriesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class OpenDatabaseJob(
    private val context: Context,
    private val callback: Runnable,
) {
    suspend fun run() {
        // Passes the application context, not the caller's own context, to the database factory.
        DatabaseHolder.dao =
            EntriesDatabase.Companion.getDatabase(context.applicationContext).getEntriesDao()
        Dispatchers.Main { callback.run() }
    }
}
