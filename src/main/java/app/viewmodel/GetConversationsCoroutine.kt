/*
 * Builds the chat list for a bot in its current scene and emits it to stateFlow. Cached messages
 * are read first. If there are none, ten are fetched from the server, saved in the background and
 * shown instead. Afterwards older history is requested starting from the first cached id.
 */
package app.viewmodel

import app.cache.roleloader.RoleCacheStore
import app.chat.ChatMessage
import app.coroutine.AppScope
import app.coroutine.launchSafely
import app.net.ApiProvider
import app.prefs.LocalData
import com.weldetra.stargirl.cache.chat.CacheMessage

internal suspend fun ConversationViewModel.getConversationsCoroutine() {
    val data: List<CacheMessage> = RoleCacheStore.loadMessages(
        botId.toInt(),
        Int.MAX_VALUE,
        LocalData.getSceneId(botId.toInt())
    )
    val reply = data.lastOrNull()
    // This depends only on the cached list, so a server fill never adds the MoreMsg marker.
    val isMore = reply != null && reply.id > 0
    // An empty local cache is filled from the server; the history lookup below still uses the cached list
    var source: List<CacheMessage> = data
    if (data.isEmpty()) {
        val http = mapOf(
            "bot_id" to botId,
            "size" to 10,
            "scenario_id" to LocalData.getSceneId(botId.toInt())
        )
        val response = ApiProvider.mainApi.getChatHistoryList(http)
        val networkMessages = response.data ?: emptyList()
        val cacheMessages = networkMessages.map { it.toCacheMessage(botId.toInt()) }
        launchSafely(AppScope) { RoleCacheStore.saveMessages(cacheMessages) }
        source = cacheMessages
    }
    val messages = arrayListOf<ChatMessage>()
    // Each entry may give a question, a reply, both or neither.
    source.forEach { cm ->
        messages.addAll(
            listOfNotNull(cm.toQuestionMessage(), cm.toReplyMessage())
        )
    }
    val finalMessages = if (isMore) {
        messages.plus(ChatMessage.MoreMsg(0))
    } else {
        messages
    }
    stateFlow.emit(finalMessages)
    val lastMessage = data.firstOrNull() ?: return
    loadHistory(lastMessage.id)
}
