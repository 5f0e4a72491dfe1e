// Stand-in for Firebase's default FirebaseApp: it holds the application's context (the one
// AuthApplication keeps) and is never deleted.
package com.google.firebase;

import android.content.Context;

import com.app.authentictor.application.AuthApplication;

public final class FirebaseApp {
    public final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Each call here makes a new object around AuthApplication.instance and never throws. Firebase
     * returns the one default app and throws IllegalStateException when it was never initialized.
     */
    public static FirebaseApp getInstance() {
        return new FirebaseApp(AuthApplication.instance);
    }

    /** The default app is never deleted here, so it is always usable. */
    public void checkNotDeleted() {
    }
}
