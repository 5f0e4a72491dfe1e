/*
 * Routes every coroutine dispatch to the shared scheduler held by SchedulerHolder, always under
 * the blocking task context and with false as the third argument.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcher extends CoroutineDispatcher {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        SchedulerHolder.instance.scheduler.dispatch(runnable, Dispatchers.BlockingContext, false);
    }
}
