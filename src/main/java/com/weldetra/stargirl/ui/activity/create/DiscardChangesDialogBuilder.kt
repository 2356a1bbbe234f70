/*
 * Fills the dialog with the discard-changes message. Confirming closes the editor without saving,
 * so unsaved edits in the view model are lost.
 */
package com.weldetra.stargirl.ui.activity.create

import app.dialog.CommonDialogBuilder
import app.dialog.CommonDialogBuilder.Companion.setSureButton
import com.aboutai.startgirl2025.R

internal class DiscardChangesDialogBuilder(private val activity: CreateBotActivity) :
    Function1<CommonDialogBuilder, Unit> {
  override fun invoke(builder: CommonDialogBuilder) {
    val message = activity.getString(R.string.discard_changes)
    builder.config.bodyText = message
    builder.setSureButton(action = FinishActivityAction(activity))
  }
}
