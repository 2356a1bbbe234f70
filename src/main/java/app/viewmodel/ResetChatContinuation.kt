/*
 * Deletes all chats of the current bot and scene on the server, then clears the role cache and
 * empties the conversation list.
 */
package app.viewmodel

import app.cache.roleloader.RoleCacheStore
import app.coroutine.DefaultScope
import app.net.ApiProvider
import app.prefs.LocalData
import kotlinx.coroutines.launch

internal class ResetChatContinuation(
    private val conversationViewModel: ConversationViewModel
) {

    suspend fun invoke() {
        with(conversationViewModel) {
            // If this call throws, the cache clear and the empty-list emit are both skipped.
            ApiProvider.mainApi.deleteAllChats(
                mapOf(
                    "bot_id" to botId,
                    "scenario_id" to LocalData.getSceneId(conversationViewModel.botId)
                )
            )
            val roleId = botId
            // The cache clear runs in the background, while the empty list is emitted at once.
            DefaultScope.launch { RoleCacheStore.clearRoleCache(roleId) }
            stateFlow.emit(emptyList<Any>())
        }

    }
}
