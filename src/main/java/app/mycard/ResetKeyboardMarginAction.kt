/*
 * Sets the keyboard guide's bottom margin back to 0.
 */
package app.mycard

import android.view.ViewGroup

class ResetKeyboardMarginAction(private val fragment: StepTwoFragment) : () -> Unit {
    override fun invoke() {
        val guide = fragment.binding.guideKeyboard
        val params = guide.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = 0
        // The params are assigned back to the guide so the new margin is applied.
        guide.layoutParams = params
    }
}
