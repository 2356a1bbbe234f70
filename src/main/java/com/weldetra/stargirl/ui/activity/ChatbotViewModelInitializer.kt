/*
 * Builds a BotDetailViewModel for the activity's current bot id; the creation extras passed in are
 * not read.
 */
package com.weldetra.stargirl.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.BotDetailViewModel

class ChatbotViewModelInitializer(private val activity: ChatbotActivity) : Function1<CreationExtras, BotDetailViewModel> {
    override fun invoke(initializer: CreationExtras): BotDetailViewModel {
        val botId = activity.botId
        return BotDetailViewModel(botId)
    }
}
