package app.ext

import android.animation.ObjectAnimator
import android.view.View
import app.click.onClick

/** A guarded click that gives the view a short horizontal shake before running the listener. */
fun View.setShakeClick(listener: (View) -> Unit) = onClick { v ->
    ObjectAnimator.ofFloat(v, View.TRANSLATION_X, 0f, -6f, 6f, -3f, 3f, 0f).setDuration(200L).start()
    listener(v)
}
