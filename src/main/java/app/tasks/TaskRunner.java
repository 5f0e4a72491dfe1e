/*
 * Runs one deferred action chosen by an integer mode, using a stored owner object and an int
 * argument. Modes scroll a list to a position, cancel a notification by id, pass the int to an
 * IntTarget, or forward it to a listener's onWindowVisibilityChanged. Mode 3 fetches a value with
 * a growing delay and queues another run of itself with the next attempt number while the result
 * fails its checks. Mode 6 maps focus-change codes to listener calls. The caller must pair each
 * mode with the owner type that branch casts to.
 */
package app.tasks;

import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import app.dispatch.IntTarget;

import com.google.android.gms.internal.ads.b8_2;
import com.google.android.gms.internal.ads.di1;
import com.google.android.gms.internal.ads.dt;
import com.google.android.gms.internal.ads.et;
import com.google.android.gms.internal.ads.fi1;
import com.google.android.gms.internal.ads.jt;
import com.google.android.gms.internal.ads.ko0;
import com.google.android.gms.internal.ads.lo0;
import com.google.android.gms.internal.ads.p9_2;
import com.google.android.gms.internal.ads.yt;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class TaskRunner implements Runnable
{
    public final Object owner;
    public final int arg;
    /**
     * Values 0 to 6 have branches; any other value takes the default branch, which scrolls the
     * owner's r0 list.
     */
    public final int mode;

    @Override
    public final void run()
    {
        switch (mode) {
            default:
                ((com.google.android.material.datepicker.k_2) owner).r0.smoothScrollToPosition(arg);
                break;
            case 0:
                ((RecyclerView)owner).smoothScrollToPosition(arg);
                break;
            case 1:
                ((android.app.NotificationManager) ((SystemForegroundService)owner).getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancel(arg);
                break;
                case 2:
                ((IntTarget) owner).accept(arg);
                break;
            case 3: {
                // waits longer on each attempt and retries while the fetched info is missing or incomplete
                int attempt = arg;
                final p9_2 task = (p9_2) owner;
                if (attempt > 0) {
                    // The delay grows with the attempt number. Attempt 0 runs at once, attempt 1
                    // sleeps 1000 ms and attempt 3 sleeps 3000 ms. An interrupt cuts the sleep
                    // short and the attempt goes on.
                    try { Thread.sleep(attempt * 1000); }
                    catch (InterruptedException e) {}
                }
                b8_2 adInfo = null;
                try {
                    PackageInfo packageInfo = task.a
                            .getPackageManager()
                            .getPackageInfo(task.a.getPackageName(), 0);

                    ko0 adIdClient = new ko0(
                            task.a,
                            task.a.getPackageName(),
                            Integer.toString(packageInfo.versionCode));

                    b8_2 fetched = null;
                    try {
                        // Waits at most 5000 ms for a result on the client's queue. A timeout or
                        // interrupt leaves fetched null.
                        fetched = (b8_2) adIdClient.w.poll(5000L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                    }
                    if (fetched == null) {
                        // When the poll yields nothing, ko0.a() supplies the value instead.
                        fetched = ko0.a();
                    }
                    // Any Throwable above, such as a failed package lookup, skips this assignment,
                    // leaving adInfo null, which counts as a failed attempt.
                    adInfo = fetched;
                } catch (Throwable t) {
                }
                // The result is stored on the task before the retry check, so the last attempt's
                // value stays even when it fails the checks.
                task.j = adInfo;
                // Another attempt is queued only while arg is below 4, and only when the value is
                // null or fails one of the listed checks. Starting from 0, this gives at most five
                // runs, with delays of 1 to 4 seconds.
                if (arg < 4
                        && ((adInfo == null)
                        || !adInfo.f0()
                        || adInfo.u0().equals(
                        "0000000000000000000000000000000000000000000000000000000000000000")
                        || !adInfo.g0()
                        || !adInfo.s0().y()
                        || adInfo.s0().v() == -2L)) {
                    int nextAttempt = arg + 1;
                    // Retries are submitted to task.b only while task.n is true; otherwise the
                    // sequence stops here.
                    if (task.n) {
                        Future future = task.b.submit(new TaskRunner(task, nextAttempt));
                        if (nextAttempt == 0) {
                            task.k = future;
                        }
                    }
                }
                break; }
            case 4: {
                et listener = ((dt) owner).H;
                // Does nothing when the owner has no listener set.
                if (listener != null) {
                    ((jt) listener).onWindowVisibilityChanged(arg);
                }
                break; }
            case 5: {
                et listener = ((yt) owner).x;
                if (listener != null) {
                    ((jt) listener).onWindowVisibilityChanged(arg);
                }
                break; }
            case 6: {
                fi1 listener = ((di1) owner).b;
                switch (arg) {
                    case -3:
                    case -2:
                        // For -2, b(0) is called and then c(2). For -3, only c(3) is called.
                        if (arg == -2) {
                            listener.b(0);
                        }
                        listener.c(arg == -2 ? 2 : 3);
                        break;
                    case -1:
                        // Code -1 calls b(-1) and then a(). Code 1 calls c(1) and then b(1), the
                        // reverse order.
                        listener.b(-1);
                        listener.a();
                        break;
                    case 1:
                        listener.c(1);
                        listener.b(1);
                        break;
                    default:
                        // Codes with no case are only logged, and the listener is not called.
                        lo0.d("AudioFocusManager", "Unknown focus change type: " + arg);
                }
            }
        }
    }

    /**
     * Mode 0 convenience constructor: scrolls the given RecyclerView to position id.
     */
    public TaskRunner(int id, RecyclerView view) {mode = 0; arg = id; owner = view;}
    /**
     * Mode 3 convenience constructor: id is the attempt number, which sets the delay and the retry
     * limit.
     */
    public TaskRunner(p9_2 task, int id) {mode = 3; owner = task; arg = id;}
    public TaskRunner(Object obj, int id, int key) {
        mode = key;
        owner = obj;
        arg = id;
    }
}
