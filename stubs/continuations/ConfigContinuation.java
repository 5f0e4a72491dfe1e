// Stand-in for Firebase Remote Config's internal steps (one lambda class with a case id) that end a
// chain with an empty result: case 5 after the defaults are stored, case 6 after a fetch.
package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigContinuation<T> implements SuccessContinuation<T, Void> {
    public final int kind;

    public ConfigContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Void> then(T ignored) {
        return Tasks.forResult(null);
    }
}
