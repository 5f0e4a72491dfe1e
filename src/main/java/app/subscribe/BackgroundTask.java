/*
 * Runs one background action chosen by kind: kind 0 invokes every callback in
 * SubscriptionManager.listeners, and kind 1 reconnects through SubscriptionManager.connect while
 * the shared retry counter is below maxRetries.
 */
package app.subscribe;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackgroundTask implements Runnable {
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Notify every registered listener
                for (Function0 listener : (CopyOnWriteArrayList<? extends Function0>) SubscriptionManager.listeners) {
                    listener.invoke();
                }
                return;
            case 1:
                // Retry while the retry budget is not used up
                if (SubscriptionManager.retryCount++ < SubscriptionManager.maxRetries) {
                    SubscriptionManager.connect(null);
                }
                return;
            default:
                int unused = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
