/*
 * Applies each loaded composition to the wrapped view and then calls d on it, so d always runs
 * after the new composition is set.
 */
package app.user

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class LottieAssetCallback(private val view: LottieAnimationView) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition) {
        view.setComposition(composition)
        view.playAnimation()
    }
}
