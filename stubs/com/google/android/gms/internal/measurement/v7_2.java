// Stand-in for a gms measurement SDK internal (a phenotype flag) that dead library code in com/google/android/gms/internal/ads/oo0.java
// calls; the app never reaches it. Only the members it uses.
package com.google.android.gms.internal.measurement;

/** A flag group. */
public interface v7_2 {
}
