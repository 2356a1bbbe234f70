/*
 * Maps image request callbacks onto three moment cards, one card per callback: onStart makes the
 * first card's Lottie view visible, onPause hides the second's and onStop hides the third's.
 */
package app.ui.async

import androidx.core.view.isVisible
import com.weldetra.stargirl.databinding.ItemMomentCardBinding
import image.ImageRequest

class MomentCardObserverAlt(
    private val cardOne: ItemMomentCardBinding,
    private val cardTwo: ItemMomentCardBinding,
    private val cardThree: ItemMomentCardBinding
) : ImageRequest.Observer {
    override fun onStop() {
        cardThree.apply {
            lottie.a()
            lottie.isVisible = false
        }
    }

    override fun onPause() {
        cardTwo.apply {
            lottie.a()
            lottie.isVisible = false
        }
    }

    override fun onStart() {
        cardOne.apply {
            lottie.isVisible = true
            lottie.d()
        }
    }
}
