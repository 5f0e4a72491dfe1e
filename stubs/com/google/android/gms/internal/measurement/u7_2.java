// Stand-in for a gms measurement SDK internal (a phenotype flag) that dead library code in com/google/android/gms/internal/ads/oo0.java
// calls; the app never reaches it. Only the members it uses.
package com.google.android.gms.internal.measurement;

import config.ValueSupplier;

/** The holder of a flag group: t is the shared one, s supplies the group (an x7_2). */
public final class u7_2 {
    public static final u7_2 t = new u7_2();

    public final ValueSupplier s = () -> new x7_2();
}
