// Stand-in for an ad SDK internal (the privacy-sandbox measurement service that AdMob's library code
// holds) that the dead library code in app/actions calls; not used by the app. Only the members it uses.
package app.actions

import android.net.Uri
import android.view.InputEvent

/** Holds the measurement manager that the actions forward to. */
internal class ActionService(val manager: Manager) {
    /** Registers an ad event or URI with the platform and reports the API status. */
    interface Manager {
        suspend fun dispatchEvent(uri: Uri, event: InputEvent)

        suspend fun openUri(uri: Uri)

        suspend fun refresh(): Int
    }
}
