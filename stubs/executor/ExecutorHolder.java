// Stand-in for a Google Play services SDK internal (gms, datatransport) that dead library code in
// app/intent/IntentLauncher.java uses; not used by the app. Only the members it uses.
package executor;

import java.util.concurrent.Executor;

/** An executor of the given kind. */
public final class ExecutorHolder {
    public final int kind;

    public final Executor executor;

    public ExecutorHolder(int kind, Executor executor) {
        this.kind = kind;
        this.executor = executor;
    }
}
