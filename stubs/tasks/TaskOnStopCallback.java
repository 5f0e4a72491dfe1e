// Stand-in for play-services-tasks' internal on-stop callback (not public) under the name the splash's
// inlined Remote Config chain uses: registered on an activity's lifecycle.LifecycleFragment, it cancels
// the task listeners tied to that activity when the activity stops.
package tasks;

import lifecycle.LifecycleFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class TaskOnStopCallback {
    public final List<WeakReference<SuccessListenerCompletion>> listeners = new ArrayList<>();

    public TaskOnStopCallback(LifecycleFragment fragment) {
        fragment.addCallback("TaskOnStopCallback", this);
    }

    public void onStop() {
        synchronized (listeners) {
            for (WeakReference<SuccessListenerCompletion> reference : listeners) {
                SuccessListenerCompletion completion = reference.get();
                if (completion != null) {
                    completion.cancel();
                }
            }
            listeners.clear();
        }
    }
}
