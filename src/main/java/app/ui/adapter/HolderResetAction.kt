/*
 * Shared image request option that turns off crossfade on the builder it is given.
 */
package app.ui.adapter

import coil.request.ImageRequest

object HolderResetAction : (ImageRequest.Builder) -> Unit {
    override fun invoke(p0: ImageRequest.Builder) {
        p0.crossfade(false)
    }
}
