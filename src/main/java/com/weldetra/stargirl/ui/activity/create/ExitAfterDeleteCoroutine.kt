package com.weldetra.stargirl.ui.activity.create

import com.weldetra.stargirl.database.create.CreateBotDatabase

internal object ExitAfterDeleteCoroutine {
    suspend fun run(activity: PreviewBotActivity) {
        CreateBotDatabase.dao().upsert(activity.viewModel.cache)
        // Step 1 (keywords) opens only after the draft with the copied keywords is stored.
        activity.handleAction(1)
    }
}
