// Stand-in for Firebase Remote Config's "then activate" step (an SDK-internal lambda class) under the
// name the splash's inlined fetch uses: after a fetch, it activates the fetched values.
package firebaseconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class ActivateContinuation implements SuccessContinuation<Object, Boolean> {
    public final RemoteConfigClient client;

    public ActivateContinuation(RemoteConfigClient client) {
        this.client = client;
    }

    @Override
    public Task<Boolean> then(Object fetched) {
        return client.activate();
    }
}
