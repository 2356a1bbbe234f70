/*
 * Fetches one bot's profile and the first page of its cards from the main API and returns them as
 * a pair. The profile is mapped into a RoleCache, and the cards stay a separate value for the
 * caller to merge. Both requests start as async children of one coroutineScope, so invoke returns
 * only after both finish, and a failure in either cancels the other. Either half of the pair is
 * null when its response carries no data.
 */
package app.cache.roleloader

import app.ktx.doContinuous
import app.net.ApiProvider
import app.user.UserManager
import com.google.gson.Gson
import com.weldetra.stargirl.cache.role.RoleCache
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class FetchRemoteDataCoroutine(private val botId: Int) {
    // Requests the bot profile and the first page of its cards in parallel
    suspend operator fun invoke() = coroutineScope {
        val profileDeferred = async {
            doContinuous {
                val data = ApiProvider.mainApi.getBotDetail(mapOf("bot_id" to botId))
                // cacheId combines the current user and bot ids: user 7 and bot 42 give
                // "7:Link:42". With no current user, the key becomes "null:Link:42". roleTag is
                // stored as Gson JSON text.
                data.data?.let { info ->
                    RoleCache(
                        cacheId = "${UserManager.getCurrentUser()?.id}:Link:${info.id}",
                        avatar = info.avatar.url,
                        id = info.id,
                        intimacyValue = info.intimacyValue,
                        canGetImage = info.canGetImage,
                        scenario = info.scenario,
                        name = info.name,
                        cardNum = info.cardNum,
                        personality = info.personality,
                        point = info.point,
                        gender = info.gender,
                        isCollect = info.isCollect,
                        background = info.backgroundImg,
                        hasChatMode = info.hasChatModel,
                        chatName = info.chatName,
                        chatGender = info.chatGender,
                        chatDec = info.chatDec,
                        userName = info.creatorInfo.name,
                        userId = info.creatorInfo.id,
                        roleTag = Gson().toJson(info.roleTag),
                    )
                }
            }
        }
        val cardsDeferred = async {
            doContinuous {
                // Page 1 with size 10 means that at most the first ten cards are fetched.
                val data = ApiProvider.mainApi.getBotCards(
                    mapOf(
                        "bot_id" to botId,
                        "page" to 1,
                        "size" to 10
                    )
                )
                data.data?.cards
            }
        }
        // Awaiting the profile first does not delay the cards request, since both are already
        // running.
        val remoteProfile = profileDeferred.await()
        val remoteCards = cardsDeferred.await()
        remoteProfile to remoteCards
    }
}
