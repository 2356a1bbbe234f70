/*
 * Polls one download task until it reaches a final status or ten attempts pass. Each attempt waits
 * 9999 ms first. A task with status 1 or -1 is emitted on ChatHisHelper.taskFlow, and the loop
 * then stops.
 */
package app.user

import app.net.ApiProvider
import kotlinx.coroutines.delay

class LoopDownloadCoroutine(private val taskId: Int) {

    suspend operator fun invoke() {
        var currentCount = 0
        val delayTime: Long = 9999L
        while (true) {
            //delay at first
            delay(timeMillis = delayTime)
            val value = ApiProvider.mainApi // call network
                .findDownloadTask(
                    mapOf(
                        "task_id" to taskId
                    )
                ).data
            // A null response still counts as an attempt.
            if (value != null) {
                if (value.status == 1 || value.status == -1) {
                    ChatHisHelper.taskFlow.tryEmit(value)
                    break
                }
            }
            currentCount++
            if (currentCount >= 10) {
                break
            }
        }
    }
}
