package app.dispatch;

import app.intent.IntentLauncher;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Sends all work to the shared SchedulerHolder scheduler tagged BlockingContext. The coroutine
 * context is ignored.
 */
public final class DefaultDispatcher extends CoroutineDispatcher {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        SchedulerDispatcher scheduler = SchedulerHolder.instance;
        IntentLauncher intentLauncher = Dispatchers.BlockingContext;
        scheduler.scheduler.dispatch(runnable, intentLauncher, false);
    }
}
