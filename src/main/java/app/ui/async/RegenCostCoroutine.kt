/*
 * Fetches the point cost of the conversation's bot and, when it is non-zero, shows a CostDialog.
 * Dismissing the dialog resends the regenerate event through the view model and passes the
 * returned flow to the activity's observeFlow.
 */
package app.ui.async

import androidx.core.os.bundleOf
import app.chat.ChatMessage
import app.net.ApiProvider
import app.prefs.LocalData
import app.dialog.CostDialog
import com.weldetra.stargirl.ui.activity.ConversationActivity

class RegenCostCoroutine(
    private val activity: ConversationActivity,
    private val regenEvent: ChatMessage.ReceivedText,
    private val callbackData: ChatMessage.SendText?
) {
    suspend fun run() {
        val cost = runCatching {
            ApiProvider.mainApi.getBotDetail(mapOf("bot_id" to activity.viewModel.botId)).data?.point ?: 0
        }.getOrDefault(0)
        // A failed request or missing data gives 0, so no dialog appears and nothing is resent.
        if (cost == 0) return
        CostDialog().apply {
            setArguments(bundleOf("cost" to cost))
            // The model comes from LocalData.conversationModel keyed by the botId string, and
            // defaults to 0.
            onDismiss = {
                val x = this@RegenCostCoroutine.activity.viewModel
                this@RegenCostCoroutine.activity.observeFlow(x.sendMessage(LocalData.conversationModel[this@RegenCostCoroutine.activity.viewModel.botId.toString()] ?: 0, regenEvent, callbackData))
            }
        }.showDialog(activity.supportFragmentManager)
    }
}
