/*
 * Image request option of the full-screen card preview: the image appears without a crossfade.
 */
package app.ui.adapter

import coil.request.ImageRequest

object PreviewImageLoadCallback : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        builder.crossfade(false)
    }
}
