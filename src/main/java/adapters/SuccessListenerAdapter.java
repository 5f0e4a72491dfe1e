/*
 * Wraps a Kotlin one-argument function so a task can call it on success. The task's result goes
 * straight to the callback; kind is stored and never read.
 */
package adapters;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/** A Kotlin callback as a task's success listener; case 0 (the splash's config activation) hands it the result. */
public final class SuccessListenerAdapter implements OnSuccessListener {
    public final int kind;
    public final Function1 callback;

    public SuccessListenerAdapter(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        // Every kind takes the same path, and the result reaches the callback unchanged, whatever
        // its type and even when it is null.
        callback.invoke(result);
    }
}
