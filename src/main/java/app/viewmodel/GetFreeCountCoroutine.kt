/*
 * Enters the bot on the server and stores its Free_num as chatCount, using 0 when absent, then
 * emits characters.
 */
package app.viewmodel

import app.ktx.doContinuous
import app.net.ApiProvider

internal suspend fun ConversationViewModel.getFreeCount() {
    doContinuous {
        val params = ApiProvider.mainApi.enterBot(
            mapOf("bot_id" to botId)
        ).data
        var count = (params?.get("Free_num") as Int?) ?: 0
        characters.chatCount = count
        characterFlow.emit(characters)
    }
}
