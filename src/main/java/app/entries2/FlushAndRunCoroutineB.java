/*
 * Calls every listener in DatabaseHolder.listeners and then runs an optional Runnable, completing
 * without suspending. create carries the same Runnable into each new instance, and invoke runs
 * that new instance at once.
 */
package app.entries2;

import app.util.Checks;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class FlushAndRunCoroutineB extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Runnable callback;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Each invocation works on a new instance bound to the given continuation, not on this
        // one.
        return ((FlushAndRunCoroutineB) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        // The listeners are notified before the callback runs; an empty list goes straight to the
        // callback.
        for (Function0 listener : DatabaseHolder.listeners) {
            listener.invoke();
        }
        Runnable runnable = this.callback;
        // When the runnable is null, the body finishes after the listeners.
        if (runnable != null) {
            runnable.run();
        }
        return Unit.INSTANCE;
    }

    public FlushAndRunCoroutineB(Runnable runnable, Continuation continuation) {
        // The arity of 2 corresponds to the Function2 receiver-and-continuation form.
        super(2, continuation);
        this.callback = runnable;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FlushAndRunCoroutineB(this.callback, continuation);
    }
}
