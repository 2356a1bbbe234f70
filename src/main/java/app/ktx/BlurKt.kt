package app.ktx

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import eightbitlab.com.blurview.BlurView

/**
 * Turns the blur on and clips the view to corners of cornerRadiusPx. radius is the blur strength
 * the library takes; the stand-in BlurView blurs with a fixed strength of its own.
 */
fun BlurView.setupBlur(radius: Float, cornerRadiusPx: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) =
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadiusPx)
    }
    clipToOutline = true
    setBlurEnabled(true)
}
