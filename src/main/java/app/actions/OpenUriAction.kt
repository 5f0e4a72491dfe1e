/*
 * Invoking it suspends while the service's manager opens the stored URI.
 */
package app.actions

import android.net.Uri

internal class OpenUriAction(
    private val service: ActionService,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        service.manager.openUri(uri)
    }
}
