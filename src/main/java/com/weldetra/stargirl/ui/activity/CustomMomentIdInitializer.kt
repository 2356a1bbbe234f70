/*
 * Creates a ConversationViewModel from the bot id that CustomMomentActivity already holds, not
 * from an intent extra, and ignores the creation extras.
 */
package com.weldetra.stargirl.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.ConversationViewModel

internal class CustomMomentIdInitializer(private val activity: CustomMomentActivity) : (CreationExtras) -> ConversationViewModel {
    override fun invoke(extras: CreationExtras): ConversationViewModel {
        return ConversationViewModel(activity.botId)
    }
}
