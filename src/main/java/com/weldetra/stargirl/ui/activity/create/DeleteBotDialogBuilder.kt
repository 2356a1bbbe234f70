/*
 * Fills a shared dialog builder with the delete-bot message. Its confirm button removes the cached
 * draft and then closes the editor.
 */
package com.weldetra.stargirl.ui.activity.create

import app.dialog.CommonDialogBuilder
import app.dialog.CommonDialogBuilder.Companion.setSureButton
import com.aboutai.startgirl2025.R

internal class DeleteBotDialogBuilder(private val activity: CreateBotActivity) :
    Function1<CommonDialogBuilder, Unit> {
  override fun invoke(builder: CommonDialogBuilder) {
    val message = activity.getString(R.string.body_delete_create_bot)
    builder.config.bodyText = message
    builder.setSureButton(action = DeleteBotConfirmAction(activity))
  }
}
