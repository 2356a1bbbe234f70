/*
 * Checks a download task once and emits it on ChatHisHelper.taskFlow only if its status is 1 or
 * -1; otherwise it does nothing.
 */
package app.user

import app.net.ApiProvider

class RefreshTaskCoroutine(private val taskId: Int) {
    suspend operator fun invoke() {
        val result = ApiProvider.mainApi.findDownloadTask(
            mapOf(
                "task_id" to taskId
            ))
        val value = result.data ?: return
        if (value.status == 1 || value.status == -1) {
            ChatHisHelper.taskFlow.emit(value)
        }
    }
}
