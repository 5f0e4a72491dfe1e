/*
 * Calls every listener in DatabaseHolder.listeners in list order and finishes without suspending.
 * No state is captured, so invoke builds a new instance on the continuation and ignores the
 * receiver.
 */
package app.entries2;

import app.util.Checks;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.Unit;


public final class ListenerFlushCoroutineB extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object receiver, Object completion) {
        Continuation continuation = (Continuation) completion;
        return new ListenerFlushCoroutineB(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        // Nothing happens when the list is empty; an exception from any listener skips the
        // listeners that follow it.
        for (Function0 listener : DatabaseHolder.listeners) {
            listener.invoke();
        }
        return Unit.INSTANCE;
    }

    public ListenerFlushCoroutineB(Continuation continuation) {
        // Arity 2 keeps the (receiver, continuation) form that Function2 expects.
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ListenerFlushCoroutineB(continuation);
    }
}
