/*
 * Deletes one message through the main API and reports the outcome with a toast, refreshing the
 * list and the unread count on success.
 */
package app.ui.async

import app.ktx.showToast
import app.net.ApiProvider
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.MsgCenterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.MsgCenterDeleteCoroutine(
    activity: MsgCenterActivity,
    messageId: Int,
) {
    val deleteDeferred = async(Dispatchers.IO) {
        ApiProvider.mainApi.deleteMessage(mapOf("id" to messageId))
    }
    // Runs while the request is in flight, so the result is handled no sooner than 500 ms after
    // the call.
    delay(500)
    val response = deleteDeferred.await()
    if (response.code == 1) {
        showToast(activity.getString(R.string.delete_success))
        activity.adapter.refresh()
        activity.loadUnreadCount()
    } else {
        showToast(activity.getString(R.string.network_poor_try_again))
    }
}
