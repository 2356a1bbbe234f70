/*
 * Sets up the back-confirmation dialog for PreviewBotActivity, so that confirming it removes the
 * local draft cached in the view model and closes the activity.
 */
package com.weldetra.stargirl.ui.activity.create

import androidx.lifecycle.lifecycleScope
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.database.create.CreateBotDatabase
import com.weldetra.stargirl.app.dialog.CommonDialogBuilder
import kotlinx.coroutines.launch

internal class BackConfirmDialogLambda(private val activity: PreviewBotActivity) :
    (CommonDialogBuilder) -> Unit {
    override fun invoke(dialog: CommonDialogBuilder) {
        dialog.textConfig().text = activity.getString(R.string.back_create_bot, 1)
        dialog.onConfirm {
            activity.lifecycleScope.launch {
                // The row is deleted before finish runs, so the draft is gone when the screen
                // closes.
                CreateBotDatabase.dao().delete(activity.viewModel.cache)
                activity.finish()
            }
        }
    }
}
