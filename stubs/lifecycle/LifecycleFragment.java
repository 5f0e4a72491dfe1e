// Stand-in for the Google Play services lifecycle fragment (an SDK internal, not served) that the
// splash's inlined task-listener code adds to an activity under the tag "SupportLifecycleFragmentImpl":
// it keeps the callbacks registered for its activity by tag and tells them when the activity stops.
package lifecycle;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import tasks.TaskOnStopCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class LifecycleFragment extends Fragment {
    /** The fragment of each activity, both held weakly. */
    public static final WeakHashMap<Activity, WeakReference<LifecycleFragment>> fragmentsByActivity = new WeakHashMap<>();

    private final Map<String, TaskOnStopCallback> callbacks = new HashMap<>();

    public synchronized <T> T getCallbackOrNull(Class<T> type, String tag) {
        return type.cast(callbacks.get(tag));
    }

    public synchronized void addCallback(String tag, TaskOnStopCallback callback) {
        callbacks.put(tag, callback);
    }

    @Override
    public void onStop() {
        super.onStop();
        ArrayList<TaskOnStopCallback> registered;
        synchronized (this) {
            registered = new ArrayList<>(callbacks.values());
        }
        for (TaskOnStopCallback callback : registered) {
            callback.onStop();
        }
    }
}
