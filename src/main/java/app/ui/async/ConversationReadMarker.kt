/*
 * Listens for id lists on the bot detail refresh signal. For every card message in the chat
 * adapter whose cardId matches, it marks the message unlocked in memory, launches a background
 * update that sets unlock on the stored message, and refreshes that row.
 */
package app.ui.async

import app.cache.roleloader.RoleCacheStore
import app.chat.ChatMessage
import app.coroutine.DefaultScope
import app.viewmodel.BotDetailViewModel
import com.weldetra.stargirl.ui.activity.ConversationActivity
import kotlinx.coroutines.launch

/**
 * Unlocks the card messages whose ids arrive on the refresh signal and stores the change.
 */
suspend fun ConversationReadMarker(activity: ConversationActivity) {
    BotDetailViewModel.refreshSignal.collect { ids ->
        for (messageId in ids.map { it.toInt() }) {
            // Each id scans the whole item list, so every card sharing that cardId is unlocked,
            // not just the first.
            for (chatMessage in activity.chatAdapter.mItems) {
                if (chatMessage is ChatMessage.CardMsg && chatMessage.cardId == messageId) {
                    chatMessage.unlockState.unlocked = true
                    DefaultScope.scope.launch {
                        RoleCacheStore.markMessagesRead(chatMessage.id) { msg -> msg.unlock = true }
                    }
                    ConversationActivity.updateMessage(activity, chatMessage)
                }
            }
        }
    }
}

private var ChatMessage.UnlockState.unlocked: Boolean
    get() = isUnlocked
    set(value) { isUnlocked = value }

private fun ConversationActivity.Companion.updateMessage(activity: ConversationActivity, message: ChatMessage) =
    activity.updateMessage(message)

private val app.ui.adapter.ChatAdapter.mItems get() = messages
