// Stand-in for Firebase Remote Config's FirebaseRemoteConfigServerException (unserved), used
// by SDK code inside app/callbacks/DispatchingCallback.kt (code that nothing in the app calls):
// only the members it uses.
package com.google.firebase.remoteconfig;

/** A server error with its HTTP code. */
public final class FirebaseRemoteConfigServerException extends Exception {
    public final int httpStatusCode;
    public final int code;

    public FirebaseRemoteConfigServerException(int httpStatusCode, String message, int code) {
        super(message);
        this.httpStatusCode = httpStatusCode;
        this.code = code;
    }
}
