package app.entries2;

import app.util.Checks;

import continuations.Continuation;

import coroutines.SuspendLambda;

import functions.ActionCallback;
import functions.Function2;

import java.util.ArrayList;

import lang.Unit;

import scopes.CoroutineScope;

/**
 * Calls each registered listener in list order and completes with Unit. It never suspends.
 */
public final class ListenerFlushCoroutine extends SuspendLambda implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        Continuation continuation = (Continuation) completion;
        // Each invoke builds a fresh instance bound to its own completion, as create does.
        return new ListenerFlushCoroutine(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Checks.throwOnFailure(obj);
        // Listeners must leave DatabaseHolder.listeners unchanged while invoked, or the ArrayList
        // iterator throws ConcurrentModificationException.
        for (ActionCallback listener : (ArrayList<ActionCallback>) DatabaseHolder.listeners) {
            listener.invoke();
        }
        return Unit.INSTANCE;
    }

    public ListenerFlushCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ListenerFlushCoroutine(continuation);
    }
}
