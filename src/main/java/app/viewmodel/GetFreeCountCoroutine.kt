package app.viewmodel

import app.ktx.doContinuous
import app.net.ApiProvider
import app.Dispatcher

internal suspend fun ConversationViewModel.getFreeCount() {
    doContinuous {
        val params = ApiProvider.mainApi.enterBot(
            params = Dispatcher.singletonMap("bot_id", botId)
        ).data
        var count = (params?.get("Free_num") as Int?) ?: 0
        characters.chatCount = count
        characterFlow.emit(characters)
    }
}
