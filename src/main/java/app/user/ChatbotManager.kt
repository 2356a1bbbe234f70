/*
 * Runs chatbot actions against the main API and then tells observers through chatFlow, whose one
 * buffer slot lets emit return without waiting for a collector.
 */
package app.user

import app.cache.roleloader.RoleCacheStore
import app.net.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

object ChatbotManager {

    val inbox = MutableSharedFlow<Int>()
    val chatFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    suspend fun collect(id: Int){
        ApiProvider.mainApi.collect(mapOf("bot_id" to id))
        // Observers flip their shown state on the emit, before the stored profile changes and shows
        // again (flipped after it, they showed the old state). The local flag is flipped rather than
        // read from the response; if the API call throws, the emit and this step are both skipped.
        chatFlow.emit(id)
        RoleCacheStore.updateProfile(id) {
            // 切换收藏状态
            isCollect = if (isCollect == 0) 1 else 0
        }
    }

    suspend fun unlockCard(id: Int) = withContext(Dispatchers.IO) {
        ApiProvider.mainApi.buyCard(mapOf("card_id" to id)).msg
    }

}
