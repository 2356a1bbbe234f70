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
    val reply = t6.t_2.E(data)
    val isMore = reply != null && reply.id > 0
    // An empty local cache is filled from the server; the history lookup below still uses the cached list
    var source: List<CacheMessage> = data
    if (data.isEmpty()) {
        val http = t6.d0_2.O(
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
    source.forEach { cm ->
        messages.addAll(
            listOf(cm.toUserMessage(), cm.toBotMessage())
        )
    }
    val finalMessages = if (isMore) {
        t6.t_2.G(messages, ChatMessage.MoreMsg(0))
    } else {
        messages
    }
    stateFlow.emit(finalMessages)
    val lastMessage = t6.t_2.y(data) ?: return
    loadHistory(lastMessage.id)
}
