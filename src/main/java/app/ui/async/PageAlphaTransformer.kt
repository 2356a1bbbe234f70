/*
 * Fades ViewPager2 pages by their distance from the centre.
 */
package app.ui.async

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class PageAlphaTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val x = abs(position)
        // Position 0 gives alpha 1, ±0.5 gives 0.625, and ±1 gives 0.25.
        val y = (1f - x) * 0.75f + 0.25f
        page.alpha = y
    }
}
