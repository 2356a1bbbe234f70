/*
 * Maps image request callbacks onto three moment cards, one card per callback: onStart makes the
 * first card's Lottie view visible, onError hides the second's and onSuccess hides the third's.
 */
package app.ui.async

import androidx.core.view.isVisible
import com.weldetra.stargirl.databinding.ItemMomentCardBinding
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class MomentCardObserverAlt(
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

typealias MomentCardLoadListener = MomentCardObserverAlt
