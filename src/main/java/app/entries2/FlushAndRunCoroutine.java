/*
 * A coroutine body that first calls every listener in DatabaseHolder.listeners and then runs an
 * optional Runnable. invoke makes a fresh copy bound to the given continuation and runs its body
 * straight through, since the body never suspends.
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

public final class FlushAndRunCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Runnable callback;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // create copies the callback into a new instance for each start, so one instance can serve
        // as a template for several runs.
        return ((FlushAndRunCoroutine) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        // Listeners run before the callback, in list order, on whatever dispatcher launched the
        // coroutine.
        for (Function0 listener : DatabaseHolder.listeners) {
            listener.invoke();
        }
        Runnable runnable = this.callback;
        // A null runnable is allowed; in that case only the listeners run.
        if (runnable != null) {
            runnable.run();
        }
        return Unit.INSTANCE;
    }

    public FlushAndRunCoroutine(Runnable runnable, Continuation continuation) {
        // Arity 2 matches the Function2 shape (receiver, continuation) that coroutine builders
        // call.
        super(2, continuation);
        this.callback = runnable;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FlushAndRunCoroutine(this.callback, continuation);
    }
}
