// Stand-in for the task type of the splash's inlined Remote Config chain, under the name the chain
// uses: the Remote Config stand-in's tasks are play-services-tasks Tasks (TaskImpl), and chaining one
// gives a TaskImpl, whose listener queue the splash fills itself.
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public abstract class TaskBase<T> extends Task<T> {
    @Override
    public abstract <R> TaskImpl<R> continueWithTask(Executor executor, Continuation<T, Task<R>> continuation);

    @Override
    public abstract <R> TaskImpl<R> onSuccessTask(Executor executor, SuccessContinuation<T, R> continuation);
}
