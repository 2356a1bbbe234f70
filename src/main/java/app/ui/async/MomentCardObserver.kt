/*
 * Links an image request's lifecycle to the Lottie views of three moment cards: start shows the
 * first card's view, an error hides the second's and success hides the third's, so each callback touches
 * only its own card.
 */
package app.ui.async

import androidx.core.view.isVisible
import com.weldetra.stargirl.databinding.ItemMomentCardBinding
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class MomentCardObserver(
    private val cardOne: ItemMomentCardBinding,
    private val cardTwo: ItemMomentCardBinding,
    private val cardThree: ItemMomentCardBinding
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        cardThree.apply {
            lottie.cancelAnimation()
            lottie.isVisible = false
        }
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        cardTwo.apply {
            lottie.cancelAnimation()
            lottie.isVisible = false
        }
    }

    override fun onStart(request: ImageRequest) {
        cardOne.apply {
            lottie.isVisible = true
            lottie.playAnimation()
        }
    }
}
