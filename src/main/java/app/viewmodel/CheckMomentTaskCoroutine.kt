/*
 * Polls the moment-image endpoint for one task up to 15 times, waiting five seconds after each
 * empty reply. The first non-empty reply posts a MomentTaskEvent and emits the images to the view
 * model's momentFlow. If every reply is empty, nothing is posted.
 */
package app.viewmodel

import app.event.EventBus
import app.net.ApiProvider
import kotlinx.coroutines.delay

class CheckMomentTaskCoroutine(
    val taskId: Int,
    val momentId: Int,
    val viewModel: ChatMomentViewModel
) {
    suspend fun run() {
        val cachedMomentId = momentId
        repeat(15) {
            val momentImage = ApiProvider.mainApi.getMomentImages(mapOf("task_id" to taskId)).data
            if (momentImage.isNullOrEmpty()) {
                // This delay also follows the fifteenth empty reply, so a run that finds nothing
                // lasts about 75 seconds plus request time.
                delay(5000)
            } else{
                EventBus.post(MomentTaskEvent(cachedMomentId, taskId, false))
                viewModel.momentFlow.emit(momentImage)
                // The images are in, so the remaining polls are skipped.
                return
            }
        }
    }
}
