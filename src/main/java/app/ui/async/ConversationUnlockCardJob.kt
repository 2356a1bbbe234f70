/*
 * Buys a card shown in the chat. When the purchase succeeds, it reloads the bot info and marks the
 * matching card messages as unlocked, both in the adapter and in the message cache.
 */
package app.ui.async

import app.cache.roleloader.RoleCacheStore
import app.chat.ChatMessage
import app.coroutine.DefaultScope
import com.weldetra.stargirl.cache.chat.CacheMessage
import com.weldetra.stargirl.ui.activity.ConversationActivity
import kotlinx.coroutines.launch

class ConversationUnlockCardJob(
    private val activity: ConversationActivity,
    private val message: ChatMessage.CardMsg
) {

    suspend fun run() {
        val result = activity.viewModel.buyCard(message.cardId)

        if (result) {
            activity.viewModel.getChatbotInfo()

            activity.chatAdapter.messages.forEach {
                // Every card message with the same cardId is handled, so duplicates of one card
                // all change together.
                if (it is ChatMessage.CardMsg && it.cardId == message.cardId) {
                    it.unlockState.isUnlocked = true
                    // The cache update is launched on its own and not awaited, so run can return
                    // before it finishes.
                    DefaultScope.launch {
                        RoleCacheStore.markMessagesRead(
                            message.id,
                            MessageReadUpdater
                        )
                    }
                    activity.updateMessage(message)
                }
            }
        }
    }

    object MessageReadUpdater : (CacheMessage) -> Unit {
        override fun invoke(message: CacheMessage) {
            message.unlock = true
        }
    }
}
