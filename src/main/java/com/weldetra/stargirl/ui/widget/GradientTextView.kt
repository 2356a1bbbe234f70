/*
 * TextView whose glyphs are filled with a horizontal pink-to-purple gradient over the view's width.
 */
package com.weldetra.stargirl.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Runs along x only, since both y values are 0: the first colour sits at x 0 and the second at x
 * w. CLAMP keeps the edge colours beyond that range.
 */
class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * This runs on each size change because the gradient ends at the current width w.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.shader = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            Color.parseColor("#DF59BD"), Color.parseColor("#AB61DD"), Shader.TileMode.CLAMP
        )
    }
}
