package app.entries2;

import app.util.Checks;

import continuations.Continuation;

import coroutines.SuspendLambda;

import functions.Function1;
import functions.Function2;

import java.util.List;

import lang.Unit;

import scopes.CoroutineScope;

/**
 * Hands the captured list to the listener exactly once. There is no suspension point.
 */
public final class ListUpdateCoroutine extends SuspendLambda implements Function2 {
    public final Function1 listener;
    public final List entries;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ListUpdateCoroutine) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Arity 2 matches Function2: the scope receiver plus the completion.
     */
    public ListUpdateCoroutine(Function1 listener, List list, Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
        this.entries = list;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The new instance keeps the same listener and list reference, so the listener receives
        // that list itself.
        return new ListUpdateCoroutine(this.listener, this.entries, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Checks.throwOnFailure(obj);
        this.listener.invoke(this.entries);
        return Unit.INSTANCE;
    }
}
