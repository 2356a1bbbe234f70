/*
 * Marks all message-center messages as read on an IO coroutine, then refreshes the list and the
 * unread count only when the response code is 1.
 */
package app.ui.async

import app.net.ApiProvider
import com.weldetra.stargirl.data.NetResponse
import com.weldetra.stargirl.ui.activity.MsgCenterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class MsgCenterRefreshJob(private val activity: MsgCenterActivity) {

    suspend fun run(scope: CoroutineScope) {

        val deferred = scope.async(Dispatchers.IO) {

            MsgCenterRequestJob.run()
        }

        // The request keeps running during this wait, so run always takes at least 500 ms even if
        // the server answers sooner.
        delay(500)

        val resp = deferred.await()
        if (resp.code == 1) {
            activity.adapter.refresh()
            activity.loadUnreadCount()
        }
    }

    object MsgCenterRequestJob {
        suspend fun run(): NetResponse<Any> {
            return ApiProvider.mainApi.markAllMessagesRead()
        }
    }
}
