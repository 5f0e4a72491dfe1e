// Stand-in for Firebase Remote Config's client under the name the splash uses: the class of the one
// FirebaseRemoteConfig instance, with the parts that the splash's inlined set-defaults and
// fetch-then-activate chain reads. It keeps its values in FirebaseRemoteConfig; the steps run on the
// calling thread.
package firebaseconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import executors.SameThreadExecutor;

import java.util.concurrent.Executor;

import remoteconfig.ConfigCache;
import remoteconfig.FetchHandler;
import remoteconfig.RemoteConfigSnapshot;

import tasks.TaskImpl;

public final class RemoteConfigClient extends FirebaseRemoteConfig {
    public final Executor executor = SameThreadExecutor.INSTANCE;
    public final FetchHandler fetchHandler = new FetchHandler(executor);
    /** The defaults: a snapshot put here becomes the defaults. */
    public final ConfigCache defaultsClient = new ConfigCache(snapshot -> setDefaultsAsync(toMap(snapshot.configs)));

    /** Makes the last fetched values the active ones; the result is true when they changed. */
    public TaskImpl<Boolean> activate() {
        RemoteConfigSnapshot fetched = fetchHandler.cacheClient.get().getResult();
        return TaskImpl.forResult(fetched != null && activate(toMap(fetched.configs)));
    }
}
