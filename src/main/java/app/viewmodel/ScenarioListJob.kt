package app.viewmodel

import app.net.ApiProvider

/**
 * Reloads the bot's scenario list after a scene unlock and hands it to the scene dialog.
 */
class ScenarioListJob(private val viewModel: ConversationViewModel) {
    suspend fun run() {
        val list = ApiProvider.mainApi.getScenarioList(mapOf("bot_id" to viewModel.botId)).data?.list ?: return
        viewModel.scenes = list
        viewModel.sceneFlow.emit(list)
    }
}
