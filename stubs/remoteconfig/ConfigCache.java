// Stand-in for Firebase Remote Config's cache client (an SDK internal): it holds one snapshot of config
// values in memory, the defaults or the last fetched values; onPut, when given, hears each new one.
package remoteconfig;

import java.util.function.Consumer;

import tasks.TaskImpl;

public final class ConfigCache {
    private final Consumer<RemoteConfigSnapshot> onPut;
    private RemoteConfigSnapshot snapshot;

    public ConfigCache(Consumer<RemoteConfigSnapshot> onPut) {
        this.onPut = onPut;
    }

    /**
     * Memory only here; Firebase's cache client also writes each put to a file.
     */
    public TaskImpl<RemoteConfigSnapshot> put(RemoteConfigSnapshot snapshot) {
        synchronized (this) {
            this.snapshot = snapshot;
        }
        if (onPut != null) {
            onPut.accept(snapshot);
        }
        return TaskImpl.forResult(snapshot);
    }

    /** The snapshot held, null before the first put. */
    public synchronized TaskImpl<RemoteConfigSnapshot> get() {
        return TaskImpl.forResult(snapshot);
    }
}
