package app.mycard

import app.net.ApiProvider
import com.weldetra.stargirl.data.NetResponse

/**
 * Card actions of the home stack sent to the server.
 */
object ChatbotRepository {

    class LikeResult(val islike: Int)

    /**
     * u/collect toggles on the server; islike is its is_collect.
     */
    suspend fun updateLikeChatbot(id: Int, like: Boolean): NetResponse<LikeResult> {
        val response = ApiProvider.mainApi.collect(mapOf("bot_id" to id))
        val isCollect = ((response.data as? Map<*, *>)?.get("is_collect") as? Number)?.toInt()
        return NetResponse(response.code, isCollect?.let { LikeResult(it) }, response.time, response.msg)
    }

    suspend fun changeNsfw(nsfw: Boolean): NetResponse<Any> =
        ApiProvider.mainApi.updateUser(mapOf("nsfw" to if (nsfw) 1 else 0))
}

fun NetResponse<*>.requireSuccess() {
    if (code != 1) throw IllegalStateException(msg)
}
