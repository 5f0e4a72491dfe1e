/*
 * Keeps the shared entry DAO and a shared list of no-argument listeners, and starts background
 * loads of entries. getDao builds the DAO lazily from the application instance the first time it
 * is asked for. loadEntries hands its callback to a LoadEntriesJob that runs on the IO dispatcher.
 */
package app.entries2;

import kotlinx.coroutines.BuildersKt;

import com.app.authentictor.application.AuthApplication;
import com.app.authentictor.database.EntriesDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class DatabaseHolder {
    /**
     * The flush coroutines in this package invoke every element of this list, in list order.
     */
    public static final ArrayList<Function0<Unit>> listeners = new ArrayList<>();
    public static volatile EntryDao dao = null;

    public static final EntryDao getDao() {
        // If the application instance is still null, dao stays null and the next call tries again.
        if (dao == null) {
            AuthApplication authApplication = AuthApplication.instance;
            dao = authApplication != null ? EntriesDatabase.Companion.getDatabase(authApplication).getEntriesDao() : null;
        }
        return dao;
    }

    public static void loadEntries(Function1 callback) {
        // Launched in GlobalScope, so the job is not tied to the caller's lifecycle, and this
        // method returns before the callback runs.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new LoadEntriesJob(callback).run(continuation));
    }
}
