// Stand-in for an AdMob SDK internal that dead library code in app/tasks/TaskRunner.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** An ad-signal fetch task: its context, executor, last result, first retry and whether retries run. */
public final class p9_2 {
    public Context a;
    public ExecutorService b;
    public b8_2 j;
    public Future k;
    public boolean n;
}
