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
 * Notifies every registered listener, then runs the callback if one was given. There is no
 * suspension point, so a single call finishes the work.
 */
public final class FlushAndRunCoroutineB extends SuspendLambda implements Function2 {
    public final Runnable callback;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((FlushAndRunCoroutineB) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Checks.throwOnFailure(obj);
        // No listener may change DatabaseHolder.listeners while this loop runs, because the
        // ArrayList iterator throws ConcurrentModificationException.
        for (ActionCallback listener : (ArrayList<ActionCallback>) DatabaseHolder.listeners) {
            listener.invoke();
        }
        Runnable runnable = this.callback;
        if (runnable != null) {
            runnable.run();
        }
        return Unit.INSTANCE;
    }

    public FlushAndRunCoroutineB(Runnable runnable, Continuation continuation) {
        super(2, continuation);
        this.callback = runnable;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FlushAndRunCoroutineB(this.callback, continuation);
    }
}
