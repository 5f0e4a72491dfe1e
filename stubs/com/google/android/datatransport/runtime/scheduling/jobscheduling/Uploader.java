// Stand-in for Firebase data transport's Uploader (unserved), used by SDK code inside
// app/callbacks/DispatchingCallback.kt (code that nothing in the app calls): only the members it
// uses, doing nothing.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

/** The uploader's stores. */
public final class Uploader {
    public Object eventStore;
    public Object clientHealthMetricsStore;
}
