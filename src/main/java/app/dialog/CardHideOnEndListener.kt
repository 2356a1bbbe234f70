/*
 * Animator listener that sets the flip dialog's card to GONE, taking no layout space, once the
 * animation ends.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class CardHideOnEndListener(private val dialog: FlipCardDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        dialog.binding.card.visibility = View.GONE
    }
}
