/*
 * Asks the server for a chat card for the current bot and scenario, then updates the balance. If
 * the card comes back unlocked, it marks the card unlocked locally. It emits the card as a chat
 * message and saves it to the role cache.
 */
package app.viewmodel

import app.chat.ChatMessage
import app.cache.roleloader.RoleCacheStore
import app.coroutine.AppScope
import app.coroutine.launchSafely
import app.net.ApiProvider
import app.prefs.LocalData
import app.user.UserManager

class NewCardCoroutine(val viewModel: ConversationViewModel) {

    suspend fun run() {
        val params = mapOf(
            "bot_id" to viewModel.botId,
            "scenario_id" to LocalData.getSceneId(viewModel.botId)
        )

        // A null data field ends run early, leaving the balance, the caches and messageFlow
        // untouched.
        val cardMsg = ApiProvider.mainApi.getChatImage(params).data ?: return

        UserManager.setBalance(cardMsg.surplus)

        val chatMessage = ChatMessage.CardMsg(
            id = cardMsg.id,
            cardId = cardMsg.cardId,
            content = cardMsg.reply,
            unlockState = ChatMessage.UnlockState(
                cardMsg.unlock,
                cardMsg.point,
                cardMsg.intimacy
            ),
            sendFailed = false
        )

        //sync local status
        if (cardMsg.unlock) {
            // When no cached card matches cardId, firstOrNull returns null and the profile update
            // changes nothing.
            app.user.ChatEvents.cardsUnlocked.emit(listOf(cardMsg.cardId))
            RoleCacheStore.updateProfile(viewModel.botId) {
                cards.firstOrNull { it.id == cardMsg.cardId }?.isUnlock = true
            }
        }

        viewModel.messageFlow.emit(chatMessage)

        val cacheMessage = cardMsg.toCacheMessage(viewModel.botId)
        // The save runs on AppScope.scope, so run returns without waiting for the cache write.
        launchSafely(AppScope.scope) {
            RoleCacheStore.saveMessage(cacheMessage)
        }
    }
}
