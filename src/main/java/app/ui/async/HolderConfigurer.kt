/*
 * Configures an image request by replacing the builder's transformations with a single default
 * Transform wrapped through ListOf.of.
 */
package app.ui.async

import request.ImageRequest
import transform.ImageTransform
import transform.Transform
import util.ListOf

object HolderConfigurer : (ImageRequest.ImageRequestBuilder) -> Unit {

    override fun invoke(builder: ImageRequest.ImageRequestBuilder) {
        val transform: ImageTransform = Transform()
        val transformations: List<ImageTransform> = listOf(transform)
        val shared = ListOf.of(transformations)
        builder.transformations = shared
    }
}
