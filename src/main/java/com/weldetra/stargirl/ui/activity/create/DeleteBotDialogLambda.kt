/*
 * Sets up the delete-draft dialog. On confirm it removes the draft on the server if it has a
 * server id, then removes the local row and closes the activity.
 */
package com.weldetra.stargirl.ui.activity.create

import androidx.lifecycle.lifecycleScope
import com.aboutai.startgirl2025.R
import app.event.EventBus
import com.weldetra.stargirl.app.dialog.CommonDialogBuilder
import com.weldetra.stargirl.app.event.CreateBotEvent
import app.ktx.launchLoading
import app.net.ApiProvider
import com.weldetra.stargirl.database.create.CreateBotDatabase

internal class DeleteBotDialogLambda(private val activity: PreviewBotActivity) :
    (CommonDialogBuilder) -> Unit {
    override fun invoke(dialog: CommonDialogBuilder) {
        dialog.textConfig().text = activity.getString(R.string.body_delete_create_bot)
        dialog.onConfirm {
            activity.lifecycleScope.launchLoading {
                activity.viewModel.cache.createId.let {
                    // A createId of zero or below means there is no remote copy, so no request or
                    // event is sent.
                    if (it > 0) {
                        // A failed remote delete is ignored; the local draft is removed regardless.
                        runCatching {
                            ApiProvider.mainApi.deleteUserRole(mapOf("draft_id_list" to it.toString()))
                            // The event is posted only when the remote call returned without
                            // throwing.
                            EventBus.post(CreateBotEvent())
                        }
                    }
                }
                // The local row is found by cacheId, separate from the remote createId.
                CreateBotDatabase.dao().deleteById(activity.viewModel.cacheId)
                activity.finish()
            }
        }
    }
}
