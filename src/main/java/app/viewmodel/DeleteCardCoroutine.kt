/*
 * Deletes one moment card on the IO dispatcher. It then either shows a retry toast or reports the
 * deleted id through the view model's deletedCardIds and shows a success toast.
 */
package app.viewmodel

import app.ktx.showResToast
import app.net.ApiProvider
import com.aboutai.startgirl2025.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DeleteCardCoroutine(val viewModel: MyBotCardViewModel, val cardId: Int) {

    suspend fun run() {
        val cardResp = withContext(Dispatchers.IO) {
            val apiJob = async {
                ApiProvider.mainApi.deleteMomentCard(mapOf("card_id" to cardId))
            }

            // The request is already running in async, so the call overlaps this pause and takes
            // at least 500 ms even when the server answers sooner.
            delay(500)

            apiJob.await()
        }
        // Only code 1 counts as success. Any other code leaves deletedCardIds unchanged.
        if (cardResp.code != 1) {
            R.string.network_poor_try_again.showResToast()
        } else {
            viewModel.deletedCardIds.emit(cardId)
            R.string.delete_success.showResToast()
        }
    }
}
