/*
 * Turns off hardware bitmaps on the image request that BotCardAdapter passes through loadImage.
 */
package app.ui.adapter

import coil.request.ImageRequest

object DisableFadeInRequest:(ImageRequest.Builder)->Unit{
    override fun invoke(builder: ImageRequest.Builder) {
        builder.allowHardware(false)
    }
}
