/*
 * Button action that closes the editor without saving anything.
 */
package com.weldetra.stargirl.ui.activity.create

internal class FinishActivityAction(private val activity: CreateBotActivity) : Function0<Unit> {
  override fun invoke() {
    activity.finish()
  }
}
