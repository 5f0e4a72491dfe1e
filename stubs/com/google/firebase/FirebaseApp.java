// Stand-in for Firebase's default FirebaseApp, under the name the code uses: it holds the
// application's context (the one AuthApplication keeps) and is never deleted.
package common;

import android.content.Context;

import com.app.authentictor.application.AuthApplication;

public final class FirebaseAppInstance {
    public final Context context;

    private FirebaseAppInstance(Context context) {
        this.context = context;
    }

    public static FirebaseAppInstance getInstance() {
        return new FirebaseAppInstance(AuthApplication.instance);
    }

    /** The default app is never deleted here, so it is always usable. */
    public void checkState() {
    }
}
