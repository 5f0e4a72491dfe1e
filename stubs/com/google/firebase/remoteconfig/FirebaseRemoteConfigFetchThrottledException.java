// Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException (unserved), used
// by SDK code inside app/callbacks/DispatchingCallback.kt (code that nothing in the app calls):
// only the members it uses.
package com.google.firebase.remoteconfig;

/** A fetch refused for throttling. */
public final class FirebaseRemoteConfigFetchThrottledException extends Exception {
}
