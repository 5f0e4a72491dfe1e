// Stand-in for Firebase Remote Config's fetch step (an SDK-internal lambda class) under the name the
// splash's inlined fetch uses: given the cached fetch, it fetches anew unless the cached values are
// younger than the minimum fetch interval, and caches what it fetched. The fetch reads the file named
// by remote.config (FirebaseRemoteConfig.readRemoteValues); the headers have no server to go to.
package fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import remoteconfig.FetchHandler;
import remoteconfig.RemoteConfigSnapshot;

public final class FetchContinuation implements Continuation<RemoteConfigSnapshot, Task<RemoteConfigSnapshot>> {
    public final FetchHandler handler;
    public final long minimumFetchInterval;
    /**
     * These headers are stored but never sent, since the fetch reads a local file. Firebase sends
     * custom headers with its fetch request to the server.
     */
    public final Map<String, String> headers;

    public FetchContinuation(FetchHandler handler, long minimumFetchInterval, Map<String, String> headers) {
        this.handler = handler;
        this.minimumFetchInterval = minimumFetchInterval;
        this.headers = headers;
    }

    @Override
    public Task<RemoteConfigSnapshot> then(Task<RemoteConfigSnapshot> cachedTask) {
        RemoteConfigSnapshot cached = cachedTask.getResult();
        if (cached != null && System.currentTimeMillis() - cached.fetchTime.getTime() < TimeUnit.SECONDS.toMillis(minimumFetchInterval)) {
            return cachedTask;
        }
        try {
            Map<String, String> values = FirebaseRemoteConfig.readRemoteValues();
            return handler.cacheClient.put(new RemoteConfigSnapshot(new JSONObject(values), new Date(), new JSONArray(), new JSONObject(), 0L));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
