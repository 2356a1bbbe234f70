/*
 * Collects the album's paging flow. For each paging snapshot, it stops the pull-to-refresh spinner
 * and submits the data to the adapter.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.MyAlbumActivity
import kotlinx.coroutines.flow.collectLatest

class MyAlbumInitTask(
    private val activity: MyAlbumActivity
) {

    suspend fun run() {
        val flowOf = activity.pagingFlow
        flowOf.collectLatest { pagingData ->
            val panelTag = MyAlbumActivity.INITIAL_VALUE
            activity.binding.refreshLayout.isRefreshing = false
            activity.adapter.submitData(pagingData)
        }
    }
}
