/*
 * Prepares two buttons for a reveal animation: when it starts, both become visible but fully
 * transparent and shifted 12 pixels down, the pose the animation moves them from.
 */
package app.ui.async

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bravonor.shape.widget.ShapeButton

class ButtonRevealAnimatorListener(
	private val firstButton: ShapeButton,
	private val secondButton: ShapeButton
) : AnimatorListenerAdapter() {
	override fun onAnimationStart(animation: Animator) {
		firstButton.visibility = View.VISIBLE
		secondButton.visibility = View.VISIBLE
		firstButton.alpha = 0f
		firstButton.translationY = 12f
		secondButton.alpha = 0f
		secondButton.translationY = 12f
	}
}
