/*
 * Copies each animation frame's value into a progress bar. The animator must produce Int values,
 * or the cast throws.
 */
package app.ui.async

import android.animation.ValueAnimator
import android.widget.ProgressBar

internal class ProgressAnimatorUpdater(
    private val progressBar: ProgressBar
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        progressBar.progress = animation.animatedValue as Int
    }
}
