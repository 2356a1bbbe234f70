/*
 * Callback that refreshes the album adapter each time it is invoked.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.MyAlbumActivity

class MyAlbumRefreshAlt(
    private val activity: MyAlbumActivity
) : () -> Unit {
    override fun invoke() {
        activity.adapter.refresh()
    }
}
