package com.weldetra.stargirl.ui.activity.create

import com.weldetra.stargirl.database.create.CreateBotDatabase

internal object ExitAfterDeleteCoroutine {
    suspend fun run(activity: PreviewBotActivity) {
        CreateBotDatabase.dao().delete(activity.viewModel.cache)
        // Action 1 is dispatched only after the cached draft delete returns.
        activity.handleAction(1)
    }
}
