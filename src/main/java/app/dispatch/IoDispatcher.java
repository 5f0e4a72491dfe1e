package app.dispatch;

import app.concurrency.LimitedDispatcher;
import app.concurrency.SchedulerConfig;

import com.google.android.gms.internal.measurement.i3_2;

import java.util.concurrent.Executor;

import app.context.CoroutineContext;
import app.context.EmptyCoroutineContext;

import app.system.SystemProperties;

import app.coroutine.CoroutineDispatcher;
import app.coroutine.EntryWrapper;

/**
 * Shared Executor view of Dispatchers.IO; every task goes to the dispatcher chosen once in the
 * static block.
 */
public final class IoDispatcher extends CoroutineDispatcher implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final EntryWrapper dispatcher;

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        dispatcher.dispatch(coroutineContext, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    static {
        DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
        EntryWrapper entryWrapper = defaultDispatcher;
        int i = SchedulerConfig.availableProcessors;
        // Takes the larger of the processor count and 64. For example, 8 cores gives 64 and 96
        // cores gives 96.
        if (64 >= i) {
            i = 64;
        }
        int address = SystemProperties.systemProp("kotlinx.coroutines.io.parallelism", i, 0, 0, 12);
        entryWrapper.getClass();
        i3_2.e(address);
        // Only a limit below Dispatchers.maxPoolSize adds a LimitedDispatcher; otherwise tasks go
        // straight to DefaultDispatcher.
        if (address < Dispatchers.maxPoolSize) {
            i3_2.e(address);
            entryWrapper = new LimitedDispatcher(defaultDispatcher, address);
        }
        dispatcher = entryWrapper;
    }

    @Override
    public final void execute(Runnable runnable) {
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        dispatch(emptyCoroutineContext, runnable);
    }

    @Override
    public final void close() {
        // Always throws, because this is a shared singleton that callers must not shut down.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }
}
