// Stand-in for Firebase data transport's SynchronizationGuard (unserved), used by SDK code inside
// app/callbacks/DispatchingCallback.kt (code that nothing in the app calls): only its critical section.
package com.google.android.datatransport.runtime.synchronization;

/**
 * No runCriticalSection, which the library interface declares.
 */
public interface SynchronizationGuard {
    /** A unit of work run under the guard, returning its result. */
    interface CriticalSection<T> {
        T execute();
    }
}
