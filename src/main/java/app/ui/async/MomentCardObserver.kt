/*
 * Links an image request's lifecycle to the Lottie views of three moment cards: start shows the
 * first card's view, pause hides the second's and stop hides the third's, so each callback touches
 * only its own card.
 */
package app.ui.async

import androidx.core.view.isVisible
import com.weldetra.stargirl.databinding.ItemMomentCardBinding
import image.ImageRequest

class MomentCardObserver(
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
