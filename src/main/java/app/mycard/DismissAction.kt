/*
 * Callback that only asks the given step-five fragment to refresh its button state.
 */
package app.mycard

class DismissAction(private val target: StepFiveFragment) : () -> Unit {
    override fun invoke() {
        target.updateButtonState()
    }
}
