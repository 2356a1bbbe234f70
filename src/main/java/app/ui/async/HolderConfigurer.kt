/*
 * Configures an image request by replacing the builder's transformations with a single circle
 * crop.
 */
package app.ui.async

import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

object HolderConfigurer : (ImageRequest.Builder) -> Unit {

    override fun invoke(builder: ImageRequest.Builder) {
        builder.transformations(listOf(CircleCropTransformation()))
    }
}
