// Stand-in for a kotlinx.coroutines scheduler internal that the dead library code in app/dispatch
// uses (there its task context is app.intent.IntentLauncher); not used by the app. Only the members
// it uses.
package app.dispatch;

import app.intent.IntentLauncher;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/** A pool of named worker threads that runs each dispatched block as a task. */
public final class Scheduler {
    public static final AtomicLongFieldUpdater controlStateUpdater = AtomicLongFieldUpdater.newUpdater(Scheduler.class, "controlState");

    private volatile long controlState = 0;

    private final ThreadPoolExecutor executor;

    public Scheduler(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        // maxPoolSize is ignored and the pool stays at corePoolSize, unlike the kotlinx.coroutines
        // scheduler, which grows toward maxPoolSize for blocking work.
        executor = new ThreadPoolExecutor(corePoolSize, corePoolSize, idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS,
                new LinkedBlockingQueue<>(), runnable -> new Thread(runnable, schedulerName + "-worker"));
        executor.allowCoreThreadTimeOut(true);
    }

    public void dispatch(Runnable block, IntentLauncher taskContext, boolean tailDispatch) {
        controlStateUpdater.incrementAndGet(this);
        executor.execute(new RunnableTask(block, System.nanoTime(), taskContext));
    }
}
