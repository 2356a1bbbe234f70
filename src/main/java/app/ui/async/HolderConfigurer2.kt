/*
 * Coil request setup that crops each loaded image into a circle.
 */
package app.ui.async

import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

object HolderConfigurer2 : (ImageRequest.Builder) -> Unit {

    override fun invoke(it: ImageRequest.Builder) {
        it.transformations(CircleCropTransformation())
    }
}
