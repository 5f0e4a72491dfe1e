// Stand-in for a Google Play services SDK internal (gms, datatransport) that dead library code in
// app/intent/IntentLauncher.java uses; not used by the app. Only the members it uses.
package service;

import android.os.Handler;

/** A provider of the handler that SDK callbacks run on. */
public interface ServiceProvider {
    Handler getHandler();
}
