// Stand-in for an AdMob SDK internal that dead library code in app/tasks/TaskRunner.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** An ad overlay that follows its view's window visibility; nothing to follow here. */
public class jt implements et {
    public void onWindowVisibilityChanged(int visibility) {
    }
}
