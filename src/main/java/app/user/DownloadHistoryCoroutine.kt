/*
 * Asks the server to start a download task for one role's chat history, then polls that task in
 * the background and opens the chat history screen. It cancels any poll job already stored in
 * ChatHisHelper.downloadJob before launching a new one, so only one poll runs at a time.
 */
package app.user

import android.content.Intent
import androidx.core.os.bundleOf
import app.core.AppContext
import app.coroutine.AppScope
import kotlinx.coroutines.launch
import app.net.ApiProvider
import com.weldetra.stargirl.ui.activity.ChatHisActivity

class DownloadHistoryCoroutine(
    private val roleId: Int,
    private val isFullType: Boolean
) {
    suspend operator fun invoke() {
        // When the server returns no task data, the method returns here, so no poll starts and the
        // screen does not open.
        val task = ApiProvider.mainApi.postDownloadTask(
            mapOf(
                "role_id" to roleId,
                "type" to if (isFullType) 1 else 0
            )
        ).data ?: return

        ChatHisHelper.downloadJob?.cancel()
        ChatHisHelper.downloadJob = AppScope.launch {
            LoopDownloadCoroutine(task.taskId).invoke()
        }

        AppContext.app.startActivity(
            Intent(
                AppContext.app,
                ChatHisActivity::class.java
            ).apply {
                putExtras(bundleOf())
                // Starting an activity from the application context rather than an activity
                // requires FLAG_ACTIVITY_NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
    }
}
