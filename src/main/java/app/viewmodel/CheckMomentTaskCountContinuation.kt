/*
 * Fetches the moment image task count for a role inside doContinuous. Each run of the block
 * delegates to the nested request class, which forwards the count to the view model.
 */
package app.viewmodel

import app.ktx.doContinuous
import app.net.ApiProvider

internal class CheckMomentTaskCountContinuation(
    private val roleId: Int,
    private val chatMomentViewModel: ChatMomentViewModel,
) {

    suspend operator fun invoke() {
       doContinuous {
            TaskCountRequestContinuation(roleId, chatMomentViewModel).invoke()
       }
    }

    private class TaskCountRequestContinuation(
        private val roleId: Int,
        private val chatMomentViewModel: ChatMomentViewModel,
    ) {

        suspend operator fun invoke() {
            val response = ApiProvider.mainApi
                .getMomentImageCount(mapOf("role_id" to roleId))
            // A response without data or num emits nothing. taskCountFlow has no buffer, so emit
            // waits until every current subscriber has taken the value.
            response.data?.num?.let {
                chatMomentViewModel.taskCountFlow.emit(it)
            }
        }
    }
}
