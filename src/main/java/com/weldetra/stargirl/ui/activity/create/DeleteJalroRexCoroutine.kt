/*
 * Deletes the cached draft row for the editor's botId, then closes the editor. If deleteById
 * throws, the editor stays open.
 */
package com.weldetra.stargirl.ui.activity.create

import com.weldetra.stargirl.database.create.CreateBotDatabase

internal class DeleteJalroRexCoroutine(private val activity: CreateBotActivity) {
  suspend fun execute() {
    val dao = CreateBotDatabase.CreateBotDatabaseProvider.provideDao()
    dao.deleteById(activity.viewModel.botId)
    activity.finish()
  }
}
