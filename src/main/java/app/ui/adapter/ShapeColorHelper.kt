package app.ui.adapter

import android.content.res.ColorStateList
import android.view.View

/** The colour setter of a shape widget's helper: h / setColor tint its solid background. */
internal class ShapeColorHelper(private val view: View) {
    fun h(color: Int) { view.backgroundTintList = ColorStateList.valueOf(color) }
    fun setColor(color: Int) = h(color)
}

internal val View.helper get() = ShapeColorHelper(this)
