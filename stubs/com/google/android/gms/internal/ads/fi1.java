// Stand-in for an AdMob SDK internal that dead library code in app/tasks/TaskRunner.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** The listener of audio focus changes. */
public interface fi1 {
    void a();

    void b(int playerCommand);

    void c(int focusState);
}
