/*
 * Deletes the bot at a position in MsgListFragment's adapter. It calls deleteBot with its id,
 * shows the refresh spinner, removes the cached role in DefaultScope and refreshes the list.
 */
package app.mycard

import app.cache.roleloader.RoleCacheStore
import app.coroutine.DefaultScope
import app.net.ApiProvider
import java.util.Collections.singletonMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatDeleteCoroutine(
    private val owner: MsgListFragment,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // No request is made when the position holds no item.
        val cardData = owner.msgAdapter.peek(position) ?: return
        ApiProvider.mainApi.deleteBot(singletonMap("bot_id", cardData.id))
        owner.binding.refreshLayout.isRefreshing = true
        DefaultScope.launch { RoleCacheStore.clearRoleCache(cardData.id) }
        owner.msgAdapter.refresh()
    }
}
