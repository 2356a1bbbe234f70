/*
 * A function object that turns off hardware bitmaps on the image request it receives.
 */
package app.ui.adapter

import coil.request.ImageRequest

object HolderResetLambda : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        builder.allowHardware(false)
    }
}
