/*
 * Keyboard-shown handler that sets the guide view's bottom margin to the keyboard height minus 54
 * dp in pixels, floored at zero; for example, 600 px at density 2 gives 492.
 */
package app.mycard

import android.content.res.Resources
import android.view.ViewGroup

class GuideMarginUpdater(private val f: StepFourFragment) : (Int) -> Unit {
    override fun invoke(height: Int) {
        val lp = f.binding.guide.layoutParams as ViewGroup.MarginLayoutParams
        val vpx = (54f * Resources.getSystem().displayMetrics.density + 0.5f).toInt().let {
            (height - it).coerceAtLeast(0)
        }
        lp.bottomMargin = vpx
        f.binding.guide.layoutParams = lp
    }
}
