package com.weldetra.stargirl.app.widget

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object DrawableHelper {
    /** A tinted copy of [drawable]; the original stays untinted. */
    fun wrap(drawable: Drawable, color: Int): Drawable =
        DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }
}
