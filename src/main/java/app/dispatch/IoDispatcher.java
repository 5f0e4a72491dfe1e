/*
 * Provides the executor dispatcher that reports itself as Dispatchers.IO. Every dispatch, and
 * every execute call through an empty context, goes to one target chosen once in the static
 * initializer. That target is DefaultDispatcher itself, or a LimitedDispatcher over it capped at
 * the configured IO parallelism when that cap is below Dispatchers.maxPoolSize. close always
 * throws.
 */
package app.dispatch;

import kotlinx.coroutines.internal.LimitedDispatcher;
import kotlinx.coroutines.internal.SystemPropsKt;

import kotlinx.coroutines.internal.LimitedDispatcherKt;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;


import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final CoroutineDispatcher dispatcher;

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
        CoroutineDispatcher target = defaultDispatcher;
        int defaultParallelism = SystemPropsKt.getAVAILABLE_PROCESSORS();
        // The default parallelism is the larger of 64 and the processor count: 8 processors give
        // 64, and 96 processors give 96.
        if (64 >= defaultParallelism) {
            defaultParallelism = 64;
        }
        // The system property, when set, replaces that default and must lie between 1 and
        // Integer.MAX_VALUE.
        int parallelism = SystemPropsKt.systemProp("kotlinx.coroutines.io.parallelism", defaultParallelism, 1, Integer.MAX_VALUE);
        target.getClass();
        LimitedDispatcherKt.checkParallelism(parallelism);
        // At or above Dispatchers.maxPoolSize no limit is added, and tasks go straight to
        // DefaultDispatcher.
        if (parallelism < Dispatchers.maxPoolSize) {
            LimitedDispatcherKt.checkParallelism(parallelism);
            target = new LimitedDispatcher(defaultDispatcher, parallelism);
        }
        dispatcher = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }

    @Override
    public final Executor getExecutor() {
        return this;
    }

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO".toString());
    }
}
