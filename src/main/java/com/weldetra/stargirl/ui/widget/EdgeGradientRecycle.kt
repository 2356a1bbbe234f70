/*
 * RecyclerView whose top and bottom edges fade out while there is more content to scroll to
 * (the platform's vertical fading edge, driven by the RecyclerView's scroll offsets).
 */
package com.weldetra.stargirl.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class EdgeGradientRecycle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    init {
        isVerticalFadingEdgeEnabled = true
        setFadingEdgeLength((24 * resources.displayMetrics.density).toInt())
    }
}
