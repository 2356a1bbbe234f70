/*
 * Configures an image request to crop the picture to a circle.
 */
package app.ui.async

import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

object LoadHolderConfigurer : (ImageRequest.Builder) -> Unit {

    override fun invoke(builder: ImageRequest.Builder) {
        builder.transformations(listOf(CircleCropTransformation()))
    }
}
