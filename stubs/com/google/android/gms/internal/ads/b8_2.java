// Stand-in for an AdMob SDK internal that dead library code in app/tasks/TaskRunner.java calls; the app never reaches it.
// Only the members it uses.
package com.google.android.gms.internal.ads;

/** A set of ad signals; this one is blank (nothing present, an empty id). */
public final class b8_2 {
    public boolean f0() {
        return false;
    }

    public String u0() {
        return "";
    }

    public boolean g0() {
        return false;
    }

    public Signals s0() {
        return new Signals();
    }

    /** The nested signal part: absent. */
    public static final class Signals {
        public boolean y() {
            return false;
        }

        public long v() {
            return 0L;
        }
    }
}
