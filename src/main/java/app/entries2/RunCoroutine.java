/*
 * A coroutine body that runs one optional Runnable on the coroutine's dispatcher and completes,
 * without touching the DatabaseHolder listeners. create binds the same Runnable to a new
 * continuation, and invoke runs that copy straight to completion.
 */
package app.entries2;

import app.util.Checks;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class RunCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Runnable callback;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((RunCoroutine) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        Runnable runnable = this.callback;
        // A null callback means nothing runs, and Unit is still returned.
        if (runnable != null) {
            runnable.run();
        }
        return Unit.INSTANCE;
    }

    public RunCoroutine(Runnable runnable, Continuation continuation) {
        // Arity 2 matches the Function2 form that coroutine builders call.
        super(2, continuation);
        this.callback = runnable;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RunCoroutine(this.callback, continuation);
    }
}
