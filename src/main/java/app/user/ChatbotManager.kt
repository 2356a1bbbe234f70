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
        // The local flag is flipped rather than read from the response; if the API call throws,
        // this step and the emit are both skipped.
        RoleCacheStore.updateProfile(id) {
            // 切换收藏状态
            isCollect = if (isCollect == 0) 1 else 0
        }
        chatFlow.emit(id)
    }

    suspend fun unlockCard(id: Int) = withContext(Dispatchers.IO) {
        ApiProvider.mainApi.buyCard(mapOf("card_id" to id)).msg
    }

}
