/*
 * Runs a Kotlin callback when executed, and the kind number chooses how. Kinds 3 and 5 do not call
 * it themselves; they post a new instance of kind 7 or 8 to the main looper, which invokes it
 * there. Every other kind invokes the callback on the current thread and skips a null callback.
 */
package app.sharing;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

public final class CallbackRunnable implements Runnable {

    public final Function0 callback;

    /**
     * Only 3 and 5 change behaviour; any other value, including codes such as 10 that have no
     * case, invokes directly.
     */
    public final int kind;

    public CallbackRunnable(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (this.callback != null) {
                    this.callback.invoke();
                }
                break;
            case 1:
                if (this.callback != null) {
                    this.callback.invoke();
                }
                break;
            case 2:
                if (this.callback != null) {
                    this.callback.invoke();
                }
                break;
            // Posts even when callback is null; the null check happens later, in the kind 7
            // instance on the main thread.
            case 3: {
                (new Handler(Looper.getMainLooper())).post(
                        new CallbackRunnable(
                                7,
                                this.callback
                        )
                );
                break;
            }
            case 4:
                if (this.callback != null) {
                    this.callback.invoke();
                }
                break;
            // Same hand-off as kind 3, with kind 8 for the posted instance.
            case 5: {
                (new Handler(Looper.getMainLooper())).post(
                        new CallbackRunnable(
                                8,
                                this.callback
                        )
                );
                break;
            }
            case 6:
                if (this.callback != null) {
                    this.callback.invoke();
                }
                break;
            case 7:
                if (this.callback != null) {
                    this.callback.invoke();
                }
                break;
            case 8:
                if (this.callback != null) {
                    this.callback.invoke();
                }
                break;
            case 9:
                if (callback != null) {
                    callback.invoke();
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.invoke();
                }
        }

    }
}
