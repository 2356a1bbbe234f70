package app.ktx

import eightbitlab.com.blurview.BlurView

/** Static form of the image/blur extensions, as some callers use it. */
object ImageLoader {
    fun setupBlur(blur: BlurView, radius: Float, cornerRadiusPx: Int) = blur.setupBlur(radius, cornerRadiusPx.toFloat())
}
