/*
 * Animator listener that sets the flip dialog's moment layout to GONE once the animation ends, so
 * it stops taking space.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class MomentHideOnEndListener(private val dialog: FlipCardDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        dialog.binding.momentLayout.visibility = View.GONE
    }
}
