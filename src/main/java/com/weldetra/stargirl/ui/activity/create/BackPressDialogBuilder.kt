/*
 * Builds the back-press dialog: the message carries a remaining count, and confirming saves the
 * draft and then closes the editor.
 */
package com.weldetra.stargirl.ui.activity.create

import app.dialog.CommonDialogBuilder
import app.dialog.CommonDialogBuilder.Companion.setSureButton
import com.aboutai.startgirl2025.R

internal class BackPressDialogBuilder(private val activity: CreateBotActivity) :
    Function1<CommonDialogBuilder, Unit> {
  override fun invoke(builder: CommonDialogBuilder) {
    // Remaining steps shown in the message, never less than one
    val remaining = (5 - activity.viewModel.loadCount).coerceAtLeast(1)
    val message = activity.getString(R.string.back_create_bot, remaining)
    builder.config.bodyText = message
    builder.setSureButton(action = SaveBotAction(activity))
  }
}
