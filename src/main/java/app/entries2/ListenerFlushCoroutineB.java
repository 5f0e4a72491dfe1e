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
 * Calls every registered listener in list order, then completes with Unit. There is no suspension
 * point.
 */
public final class ListenerFlushCoroutineB extends SuspendLambda implements Function2 {
    @Override
    public final Object invoke(Object receiver, Object completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        Continuation continuation = (Continuation) completion;
        // A fresh instance per call ties each run to its own completion, matching create.
        return new ListenerFlushCoroutineB(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Checks.throwOnFailure(obj);
        // A listener that adds or removes listeners here makes the ArrayList iterator throw
        // ConcurrentModificationException.
        for (ActionCallback listener : (ArrayList<ActionCallback>) DatabaseHolder.listeners) {
            listener.invoke();
        }
        return Unit.INSTANCE;
    }

    public ListenerFlushCoroutineB(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ListenerFlushCoroutineB(continuation);
    }
}
