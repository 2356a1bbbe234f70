/*
 * Lifts the keyboard guide by the keyboard height, minus the height of the bottom layout.
 */
package app.mycard

import android.view.ViewGroup

class KeyboardMarginUpdater(private val fragment: StepTwoFragment) : (Int) -> Unit {
    override fun invoke(height: Int) {
        val guide = fragment.binding.guideKeyboard
        val params = guide.layoutParams as ViewGroup.MarginLayoutParams
        // For a keyboard height of 800 and a bottom layout 120 tall, the margin becomes 680.
        params.bottomMargin = height - fragment.binding.bottomLayout.height
        guide.layoutParams = params
    }
}
