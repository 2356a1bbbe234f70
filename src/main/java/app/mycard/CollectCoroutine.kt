/*
 * Sends a collect request for one chatbot, then flips its collect flag in the role cache and in
 * memory, and redraws its row. If the request throws, none of the local changes happen.
 */
package app.mycard

import java.util.Collections as Dispatcher
import app.cache.roleloader.RoleCacheStore
import app.net.ApiProvider
import com.weldetra.stargirl.cache.role.RoleCache
import com.weldetra.stargirl.data.Chatbot

/**
 * Coroutine for toggling collection status.
 */
class CollectCoroutine(
    private val chatbot: Chatbot,
    private val fragment: HomeFragment,
    private val position: Int,
) {
    suspend operator fun invoke() {
        val params = Dispatcher.singletonMap("bot_id", chatbot.id)
        ApiProvider.mainApi.collect(params)
        RoleCacheStore.updateProfile(chatbot.id, ToggleFlagUpdater::invoke)
        // The in-memory flag is flipped independently of the cache value.
        chatbot.isCollect = !chatbot.isCollect
        fragment.adapter.notifyItemChanged(position)
    }

    object ToggleFlagUpdater : (RoleCache) -> Unit {
        override fun invoke(roleCache: RoleCache) {
            // A value of 0 becomes 1, and any other value becomes 0.
            roleCache.isCollect = if (roleCache.isCollect == 0) 1 else 0
        }
    }
}
