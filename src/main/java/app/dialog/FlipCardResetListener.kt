/*
 * Restores the layer types of the flip dialog's card and moment views and clears its isAnimating
 * flag once the animation stops.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class FlipCardResetListener(private val dialog: FlipCardDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val binding = dialog.binding
        dialog.resetLayerTypes(binding.card, binding.momentLayout)
        dialog.isAnimating = false
    }

    /**
     * Repeated on cancel so the flag and layer types are reset even when the animation doesn't
     * finish normally.
     */
    override fun onAnimationCancel(animation: Animator) {
        val binding = dialog.binding
        dialog.resetLayerTypes(binding.card, binding.momentLayout)
        dialog.isAnimating = false
    }
}
