/*
 * Keyboard-hidden handler that sets the guide view's bottom margin back to zero, undoing
 * GuideMarginUpdater.
 */
package app.mycard

import android.view.ViewGroup

class GuideMarginResetter(private val f: StepFourFragment) : () -> Unit {
    override fun invoke() {
        val lp = f.binding.guide.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = 0
        f.binding.guide.layoutParams = lp
    }
}
