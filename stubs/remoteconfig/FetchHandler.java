// Stand-in for Firebase Remote Config's fetch handler (an SDK internal), under the name the splash's
// inlined fetch uses: the fields that fetch reads. The fetch itself is fetch.FetchContinuation; the
// config server is the JSON file named by the system property remote.config.
package remoteconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Firebase Remote Config's own default minimum fetch interval is 12 hours, not 0.
 */
public final class FetchHandler {
    /** The minimum fetch interval, in seconds, when none is stored: 0, so each start fetches. */
    public static final long defaultMinimumFetchInterval = 0L;

    public final MetadataClient metadataClient = new MetadataClient();
    public final Map<String, String> customHeaders = new HashMap<>();
    /** The last fetched values. */
    public final ConfigCache cacheClient = new ConfigCache(null);
    public final Executor executor;

    public FetchHandler(Executor executor) {
        this.executor = executor;
    }
}
