package app.ui.async

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Lets the first item span two columns when the header is full width.
 */
class HeaderSpanSizeLookup(private val fullWidthHeader: Boolean) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Position 0 takes two spans when fullWidthHeader is true, and every other position takes one.
     */
    override fun getSpanSize(position: Int): Int = if (position == 0 && fullWidthHeader) 2 else 1
}
