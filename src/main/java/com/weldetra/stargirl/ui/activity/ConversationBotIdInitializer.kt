/*
 * Creates ConversationActivity's view model from the launching intent's bot_id extra and ignores
 * the creation extras.
 */
package com.weldetra.stargirl.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.ConversationViewModel

internal class ConversationBotIdInitializer(private val activity: ConversationActivity) : (CreationExtras) -> ConversationViewModel {
    override fun invoke(extras: CreationExtras): ConversationViewModel {
        // If the intent has no bot_id, the id falls back to 0.
        return ConversationViewModel(activity.intent.getIntExtra("bot_id", 0))
    }
}
