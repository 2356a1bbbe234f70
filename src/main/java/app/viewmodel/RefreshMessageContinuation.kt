/*
 * Asks the server for the latest exchange once a streamed reply finishes, and rewrites the local
 * bubbles to match it. The server ids go onto the received bubble and onto the sent bubble if
 * there is one, and the received bubble is re-emitted as editable. The history is then emitted and
 * written to the role cache. Any exception is captured in the returned Result, and a response with
 * no data yields a successful null.
 */
package app.viewmodel

import app.cache.roleloader.RoleCacheStore
import app.chat.ChatMessage.ReceivedText
import app.chat.ChatMessage.SendText
import app.coroutine.DefaultScope
import app.net.ApiProvider
import app.prefs.LocalData
import kotlinx.coroutines.launch

internal class RefreshMessageContinuation(
    private val conversationViewModel: ConversationViewModel,
    private val chatItem: ReceivedText,
    private val chatItemFlow: SendText?
) {

    suspend fun invoke(): Result<Unit?> {
        return runCatching {
            val response = ApiProvider.mainApi.getLastChat(
                mapOf(
                    "bot_id" to conversationViewModel.botId,
                    "scenario_id" to LocalData.getSceneId(conversationViewModel.botId)
                )
            )
            conversationViewModel.run {
                // A missing data field ends the block early with null, so no ids, flows or caches
                // are touched.
                val lastMsg = response.data ?: return@runCatching null
                val listLastMsg = lastMsg.messageDetails
                updateCharacters(lastMsg)
                // id 在下方被覆盖之前取出
                val chatId = chatItem.id
                DefaultScope.launch { RoleCacheStore.refreshRoleCache(chatId) }
                if (chatItemFlow == null) {
                    listLastMsg.question = ""
                }
                chatItem.id = listLastMsg.id
                chatItem.showEdit = true
                chatItemFlow?.id = listLastMsg.id
                messageFlow.tryEmit(chatItem)
                val cacheMessage = listLastMsg.toCacheMessage(botId)
                convertAndEmit(lastMsg.hisList)
                // The cache writes run on DefaultScope and are not awaited, so invoke returns
                // before they finish.
                DefaultScope.launch { RoleCacheStore.saveMessage(cacheMessage) }
                val chatHistoryList =
                    lastMsg.hisList.map { historyItem -> historyItem.toCacheMessage(botId) }
                DefaultScope.launch { RoleCacheStore.saveMessages(chatHistoryList) }
                // Returning Unit makes the success value non-null, which is how callers tell this
                // path from the early null.
                Unit
            }
        }
    }
}
