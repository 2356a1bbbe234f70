/*
 * Saves the draft cache, then closes the editor; finish waits for saveCache to return.
 */
package com.weldetra.stargirl.ui.activity.create

internal class FinishAfterSaveCoroutine(private val activity: CreateBotActivity) {
  suspend fun execute() {
    activity.viewModel.saveCache()
    activity.finish()
  }
}
