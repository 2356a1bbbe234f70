/*
 * Confirm action for the delete dialog. It runs the deletion on the activity's lifecycle scope, so
 * the deletion is cancelled if the activity is destroyed.
 */
package com.weldetra.stargirl.ui.activity.create

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class DeleteBotConfirmAction(private val activity: CreateBotActivity) :
    Function0<Unit> {
  override fun invoke() {
    activity.lifecycleScope.launch {
      DeleteJalroRexCoroutine(activity).execute()
    }
  }
}
