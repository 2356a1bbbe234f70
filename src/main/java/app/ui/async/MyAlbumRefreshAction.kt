/*
 * No-argument callback that asks the album screen's adapter to refresh.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.MyAlbumActivity

class MyAlbumRefreshAction(
    private val activity: MyAlbumActivity
) : () -> Unit {
    override fun invoke() {
        activity.adapter.refresh()
    }
}
