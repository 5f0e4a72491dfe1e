// Stand-in for a gms measurement SDK internal (a phenotype flag) that dead library code in com/google/android/gms/internal/ads/oo0.java
// calls; the app never reaches it. Only the members it uses.
package com.google.android.gms.internal.measurement;

/** A flag group whose flag a is off. */
public final class x7_2 implements v7_2 {
    public static final Flag a = new Flag();

    /** A boolean flag. */
    public static final class Flag {
        public Object b() {
            return Boolean.FALSE;
        }
    }
}
