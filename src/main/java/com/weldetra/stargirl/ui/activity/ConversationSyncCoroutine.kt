/*
 * Runs a suspending user sync for the bot id held by the activity's view model.
 */
package com.weldetra.stargirl.ui.activity

import app.user.UserSyncHelper

internal class ConversationSyncCoroutine(private val activity: ConversationActivity) {
    suspend fun run() {
        UserSyncHelper.sync(activity.viewModel.botId)
    }
}
