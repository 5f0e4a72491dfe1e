// Stand-in for Firebase datatransport's DefaultScheduler (unserved), under the name the app's merged
// SubscribeTask uses: its logger, backend registry and work executor. Nothing in the app schedules events.
package app.scheduling;

import app.backends.EventBackend;
import app.executor.ExecutorAdapter;
import app.work.WorkExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public final class TransportScheduler {
    public static final Logger logger = Logger.getLogger("TransportScheduler");
    public final Map<String, EventBackend> registry = new HashMap<>();
    /**
     * Runs jobs inline; the library uses a background executor.
     */
    public final WorkExecutor workExecutor = new ExecutorAdapter();
}
