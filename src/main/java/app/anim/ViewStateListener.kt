package app.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Animator listener chosen by kind. Kind 1 makes the view visible when the animation starts, so
 * a view animated in from alpha 0 is shown while it fades in.
 */
class ViewStateListener(private val view: View, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (kind == 1) view.visibility = View.VISIBLE
    }
}
