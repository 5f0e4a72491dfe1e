/*
 * A coroutine body that calls every listener in DatabaseHolder.listeners in order and completes
 * without suspending. It carries no callback, so invoke ignores the receiver and builds a new
 * instance on the given continuation.
 */
package app.entries2;

import app.util.Checks;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.Unit;


public final class ListenerFlushCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object receiver, Object completion) {
        Continuation continuation = (Continuation) completion;
        return new ListenerFlushCoroutine(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        // An empty list makes this a no-op, and a listener that throws stops the listeners after
        // it from running.
        for (Function0 listener : DatabaseHolder.listeners) {
            listener.invoke();
        }
        return Unit.INSTANCE;
    }

    public ListenerFlushCoroutine(Continuation continuation) {
        // The arity of 2 keeps the Function2 shape even though the body uses no receiver.
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ListenerFlushCoroutine(continuation);
    }
}
