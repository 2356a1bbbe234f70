package app.user

import android.content.Intent
import androidx.core.os.bundleOf
import app.AppContext
import app.async.AppScope
import app.async.launch
import app.net.ApiProvider
import com.weldetra.stargirl.ui.activity.ChatHisActivity

class DownloadHistoryCoroutine(
    private val roleId: Int,
    private val isFullType: Boolean
) {
    /**
     * No task means no polling and no screen.
     */
    suspend operator fun invoke() {
        val task = ApiProvider.mainApi.postDownloadTask(
            mapOf(
                "role_id" to roleId,
                "type" to if (isFullType) 1 else 0
            )
        ).b ?: return

        // Cancels any earlier poll so only one task emits at a time.
        ChatHisHelper.downloadJob?.cancel()
        ChatHisHelper.downloadJob = AppScope.launch {
            LoopDownloadCoroutine(task.taskId).invoke()
        }

        AppContext.get().startActivity(
            Intent(
                AppContext.get(),
                ChatHisActivity::class.java
            ).apply {
                putExtras(bundleOf())
                // Needed because the start comes from the application context, not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
    }
}
