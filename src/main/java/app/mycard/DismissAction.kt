/*
 * Callback that only asks the given view model to refresh its button state.
 */
package app.mycard

class DismissAction(private val target: GemsDetailViewModel) : () -> Unit {
    override fun invoke() {
        target.updateButtonState()
    }
}
