package app.viewmodel

import app.net.ApiProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class CheckMomentTaskCoroutine(
    val taskId: Int,
    val momentId: Int,
    val viewModel: ChatMomentViewModel
) {
    suspend fun CoroutineScope.run() {
        val cachedMomentId = momentId
        // Up to 15 polls; each empty result waits 5 s, so at most 75 s of waiting.
        repeat(15) {
            val momentImage = ApiProvider.mainApi.getMomentImages(mapOf("task_id" to taskId)).data
            if (momentImage.isNullOrEmpty()) {
                delay(5000)
            } else{
                UserEvent.post(MomentTaskEvent(cachedMomentId, taskId, false))
                viewModel.imageFlow.emit(momentImage)
                // Throws if the scope was cancelled, skipping the remaining polls.
                ensureActive()
            }
        }
    }
}
