// Stand-in for an AdMob SDK internal that dead library code in app/tasks/TaskRunner.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** An audio focus manager and its listener. */
public final class di1 {
    public fi1 b;
}
