// Stand-in for play-services-tasks' internal success-listener entry (not public) under the name the
// splash's inlined Remote Config chain uses: queued on a TaskImpl, it hands a successful result to its
// listener on its executor; once cancelled (the activity it is tied to stopped) it hands on nothing.
package tasks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class SuccessListenerCompletion implements TaskImpl.Listener {
    private final Executor executor;
    private OnSuccessListener listener;

    public SuccessListenerCompletion(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(Task<?> task) {
        if (!task.isSuccessful()) {
            return;
        }
        executor.execute(() -> {
            OnSuccessListener current;
            synchronized (this) {
                current = listener;
            }
            if (current != null) {
                current.onSuccess(task.getResult());
            }
        });
    }

    /** Drops the listener, also for a result already on its way to the executor. */
    public synchronized void cancel() {
        listener = null;
    }
}
