package app.dispatch;

import app.intent.IntentLauncher;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Owns one Scheduler built from the constructor arguments, and every dispatch goes to it.
 */
public abstract class SchedulerDispatcher extends CoroutineDispatcher {
    public final Scheduler scheduler;

    public SchedulerDispatcher(int i, int i2, long j, String str) {
        this.scheduler = new Scheduler(i, i2, j, str);
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        Scheduler scheduler = this.scheduler;
        AtomicLongFieldUpdater atomicLongFieldUpdater = Scheduler.controlStateUpdater;
        IntentLauncher intentLauncher = Dispatchers.NonBlockingContext;
        // Every task from here is tagged NonBlockingContext; the coroutine context is not used.
        scheduler.dispatch(runnable, intentLauncher, false);
    }
}
