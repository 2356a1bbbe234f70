/*
 * Sets up the album screen's LoadingLayout builder. It takes the empty-state text from resources
 * and wires refresh and retry to two separate action objects, each holding the activity.
 */
package app.ui.async

import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.MyAlbumActivity
import com.weldetra.stargirl.ui.widget.LoadingLayout

class MyAlbumLoadingBuilder(
    private val activity: MyAlbumActivity
) : (LoadingLayout.Builder) -> Unit {

    override fun invoke(builder: LoadingLayout.Builder) {
        val message = activity.getString(R.string.empty_discover)
        builder.emptyText = message
        val onRefresh = MyAlbumRefreshAction(activity)
        builder.onButtonClick = onRefresh
        val onRetry = MyAlbumRefreshAlt(activity)
        builder.onRetry = onRetry
    }
}
