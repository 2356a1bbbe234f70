/*
 * Fits StepTwoFragment2's scroll area above a bottom inset. rvExample shows only when the inset
 * exceeds 100 px.
 */
package app.mycard

import android.content.res.Resources
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

class BottomMarginUpdater(val owner: StepTwoFragment2) : (Int) -> Unit {
    override fun invoke(bottom: Int) {
        // 54dp is converted to px with rounding; at density 3 that is 162, so bottom 400 gives a
        // margin of 238, and bottom 100 gives 0.
        val margin = (54 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        val binding = owner.binding
        binding.scrollLayout.updateLayoutParams<MarginLayoutParams> {
            bottomMargin = (bottom - margin).coerceAtLeast(0)
            binding.rvExample.isVisible = (bottom > 100)
        }
    }
}
