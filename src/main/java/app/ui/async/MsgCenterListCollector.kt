/*
 * Feeds each paging value from activity.pagingFlow to the adapter. collectLatest cancels an
 * unfinished submitData when a newer value arrives.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.MsgCenterActivity
import kotlinx.coroutines.flow.collectLatest

class MsgCenterListCollector(
    private val activity: MsgCenterActivity,
) {

    suspend fun collect() {
        activity.pagingFlow.collectLatest {
            activity.adapter.submitData(it)
        }
    }
}
