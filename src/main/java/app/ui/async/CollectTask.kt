package app.ui.async

import app.user.ChatbotManager
import com.weldetra.stargirl.ui.activity.ConversationActivity
import kotlinx.coroutines.CoroutineScope

/** Toggles the chat bot's favourite flag (u/collect) from the conversation screen. */
class CollectTask(private val activity: ConversationActivity, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ChatbotManager.collect(activity.viewModel.botId)
        activity.binding.collect.isSelected = !activity.binding.collect.isSelected
    }
}
