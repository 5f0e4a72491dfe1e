// Stand-in for play-services-tasks' internal task class (not public) under the name the splash's
// inlined Remote Config chain uses: the task of the Remote Config stand-in's set-defaults and
// fetch-then-activate chain. It completes once, with a result or an exception; listenerQueue holds
// what waits for that, and flushIfComplete hands each of them the finished task.
package tasks;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import executors.SameThreadExecutor;

import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public final class TaskImpl<T> extends TaskBase<T> {
    /** Waits for a task: called once with it when it has finished. */
    public interface Listener {
        void onComplete(Task<?> task);
    }

    public final Queue<Listener> listenerQueue = new ConcurrentLinkedQueue<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public static <T> TaskImpl<T> forResult(T result) {
        TaskImpl<T> task = new TaskImpl<>();
        task.setResult(result);
        return task;
    }

    public void setResult(T result) {
        synchronized (this) {
            // A second completion throws a plain IllegalStateException here, where
            // play-services-tasks throws DuplicateTaskCompletionException, a subclass of it.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
        }
        flushIfComplete();
    }

    public void setException(Exception exception) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.exception = exception;
        }
        flushIfComplete();
    }

    /** Hands every queued listener this task once it has finished; does nothing before. */
    public void flushIfComplete() {
        if (!isComplete()) {
            return;
        }
        Listener listener;
        while ((listener = listenerQueue.poll()) != null) {
            listener.onComplete(this);
        }
    }

    @Override
    public <R> TaskImpl<R> continueWithTask(Executor executor, Continuation<T, Task<R>> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        listenerQueue.add(task -> executor.execute(() -> next.completeFrom(() -> continuation.then(this))));
        flushIfComplete();
        return next;
    }

    @Override
    public <R> TaskImpl<R> onSuccessTask(Executor executor, SuccessContinuation<T, R> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        // A failure skips the step and passes on to the next task.
        listenerQueue.add(task -> executor.execute(() -> {
            if (getException() != null) {
                next.setException(getException());
            } else {
                next.completeFrom(() -> continuation.then(getResult()));
            }
        }));
        flushIfComplete();
        return next;
    }

    /** Finishes as the task that step returns finishes, or with the exception that step throws. */
    private void completeFrom(Callable<Task<T>> step) {
        try {
            Task<T> task = step.call();
            task.addOnSuccessListener(SameThreadExecutor.INSTANCE, this::setResult);
            task.addOnFailureListener(SameThreadExecutor.INSTANCE, this::setException);
        } catch (Exception e) {
            setException(e);
        }
    }

    @Override
    public TaskImpl<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public TaskImpl<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        listenerQueue.add(new SuccessListenerCompletion(executor, listener));
        flushIfComplete();
        return this;
    }

    /** Not used: the splash ties its listener to itself through lifecycle.LifecycleFragment. */
    @Override
    public TaskImpl<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        // Google's task ties this listener to the activity and drops it when the activity stops;
        // this stub throws instead.
        throw new UnsupportedOperationException();
    }

    @Override
    public TaskImpl<T> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public TaskImpl<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        listenerQueue.add(task -> {
            Exception failure = task.getException();
            if (failure != null) {
                executor.execute(() -> listener.onFailure(failure));
            }
        });
        flushIfComplete();
        return this;
    }

    /** Not used by the app. */
    @Override
    public TaskImpl<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        // Throws too, where Google's task would drop the failure listener once the activity stops.
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public boolean isCanceled() {
        // Always false, as this task offers no way to cancel it; play-services-tasks' tasks can be
        // cancelled and then report true.
        return false;
    }

    @Override
    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    @Override
    public synchronized <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return getResult();
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }
}
