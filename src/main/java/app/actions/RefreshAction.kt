/*
 * Invoking it suspends on the manager's refresh and returns that call's result.
 */
package app.actions

internal class RefreshAction(
    private val service: ActionService
) {
    suspend operator fun invoke() = service.manager.refresh()
}
