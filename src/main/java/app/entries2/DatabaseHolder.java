package app.entries2;

import builders.CoroutineLauncher;

import com.app.authentictor.application.AuthApplication;
import com.app.authentictor.database.EntriesDatabase;

import functions.Function1;

import java.util.ArrayList;

import scopes.Dispatchers;
import scopes.GlobalScope;

public final class DatabaseHolder {
    public static final ArrayList listeners = new ArrayList();
    public static volatile EntryDao dao = null;

    /**
     * While AuthApplication.instance is null, this returns null and leaves dao unset, so a later
     * call tries again.
     */
    public static final EntryDao getDao() {
        if (dao == null) {
            AuthApplication authApplication = AuthApplication.instance;
            dao = authApplication != null ? EntriesDatabase.Companion.getInstance(authApplication).getEntriesDao() : null;
        }
        return dao;
    }

    public static void launchNotify(Function1 callback) {
        // Runs in GlobalScope on the IO dispatcher, so the job is not cancelled with any caller's
        // scope.
        CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.IO, 0, new LoadEntriesJob(callback, null), 2);
    }
}
