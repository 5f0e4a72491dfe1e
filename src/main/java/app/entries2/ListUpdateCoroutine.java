/*
 * A coroutine body that passes a captured list to a one-argument listener and then finishes
 * without suspending. The listener and the list are fixed at construction, and create copies both
 * into each new instance.
 */
package app.entries2;

import app.util.Checks;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ListUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 listener;
    public final List entries;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ListUpdateCoroutine) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Arity 2 matches the Function2 (receiver, continuation) form that coroutine builders use to
     * start this body.
     */
    public ListUpdateCoroutine(Function1 listener, List list, Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
        this.entries = list;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ListUpdateCoroutine(this.listener, this.entries, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        // The list is passed by reference, so the listener sees any later changes made to it.
        this.listener.invoke(this.entries);
        return Unit.INSTANCE;
    }
}
