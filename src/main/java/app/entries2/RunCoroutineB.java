/*
 * Runs one optional Runnable inside a coroutine and completes without suspending, without calling
 * any DatabaseHolder listeners. create hands the same Runnable to a new instance for each
 * continuation, and invoke runs that instance at once.
 */
package app.entries2;

import app.util.Checks;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class RunCoroutineB extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Runnable callback;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((RunCoroutineB) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        Runnable runnable = this.callback;
        // When no runnable was given, the body does nothing but return Unit.
        if (runnable != null) {
            runnable.run();
        }
        return Unit.INSTANCE;
    }

    public RunCoroutineB(Runnable runnable, Continuation continuation) {
        // The arity of 2 corresponds to the Function2 receiver-and-continuation form.
        super(2, continuation);
        this.callback = runnable;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RunCoroutineB(this.callback, continuation);
    }
}
