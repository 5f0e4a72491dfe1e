/*
 * Invoking it suspends while the service's manager dispatches the stored input event for the
 * stored URI.
 */
package app.actions

import android.net.Uri
import android.view.InputEvent

internal class DispatchEventAction(
    private val service: ActionService,
    private val uri: Uri,
    private val event: InputEvent,
) {
    suspend operator fun invoke() {
        service.manager.dispatchEvent(uri, event)
    }
}
