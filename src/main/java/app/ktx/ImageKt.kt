/*
 * Coil image loading: the placeholder also serves as the error image, then the caller's extra
 * request settings apply.
 */
package app.ktx

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.core.AppContext
import coil.imageLoader
import coil.load
import coil.request.ImageRequest

fun ImageView.loadImage(data: Any?, @DrawableRes placeholder: Int = 0, builder: ImageRequest.Builder.() -> Unit = {}) {
    load(data) {
        if (placeholder != 0) {
            placeholder(placeholder)
            error(placeholder)
        }
        builder()
    }
}

fun preloadImage(data: Any?) {
    AppContext.app.imageLoader.enqueue(ImageRequest.Builder(AppContext.app).data(data).build())
}
