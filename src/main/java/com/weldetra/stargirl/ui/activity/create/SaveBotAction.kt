/*
 * Confirm action that launches the save-then-finish step on the activity's lifecycle scope,
 * because saving suspends.
 */
package com.weldetra.stargirl.ui.activity.create

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class SaveBotAction(private val activity: CreateBotActivity) : Function0<Unit> {
  override fun invoke() {
    activity.lifecycleScope.launch {
      FinishAfterSaveCoroutine(activity).execute()
    }
  }
}
