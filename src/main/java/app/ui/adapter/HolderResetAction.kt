/*
 * Shared image request option that turns off crossfade on the builder it is given.
 */
package app.ui.adapter

import app.image.ImageRequest

object HolderResetAction : (ImageRequest.ImageRequestBuilder) -> Unit {
    override fun invoke(p0: ImageRequest.ImageRequestBuilder) {
        p0.crossfade = false
    }
}
