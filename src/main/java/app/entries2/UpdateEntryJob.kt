package app.entries2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

class UpdateEntryJob(
    private val entry: EntryData,
    private val notifyChange: Boolean,
    private val callback: Runnable
) {
    /** The call form of ClickHandler, which also passes the job's completion (always null); a null callback runs nothing. */
    constructor(entry: EntryData, notifyChange: Boolean, callback: Runnable?, completion: Continuation<*>?) :
        this(entry, notifyChange, callback ?: Runnable { })

    /** The call form with no callback (null): nothing more runs once the row is stored. */
    constructor(entry: EntryData, notifyChange: Boolean, callback: Nothing?) : this(entry, notifyChange, Runnable { })

    suspend fun run() {
        DatabaseHolder.getDao()?.update(entry)
        // Without notifyChange the update is still written, but the callback is never called.
        when (notifyChange) {
            true -> {
                Dispatchers.Main { }
                Dispatchers.Main { DatabaseHolder.listeners.forEach { it() } }
                Dispatchers.Main { callback.run() }
            }
            else -> return
        }
    }
}
