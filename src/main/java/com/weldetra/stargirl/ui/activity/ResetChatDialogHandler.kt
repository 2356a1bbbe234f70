/*
 * Sets up the reset-chat confirmation dialog with its body text and a sure button that runs
 * ResetChatAction for the activity.
 */
package com.weldetra.stargirl.ui.activity

import com.aboutai.startgirl2025.R
import app.dialog.CommonDialogBuilder
import app.dialog.CommonDialogBuilder.Companion.setSureButton

class ResetChatDialogHandler(private val activity: ConversationActivity) : Function1<CommonDialogBuilder, Unit> {
    override fun invoke(dialog: CommonDialogBuilder) {
        val msg = activity.getString(R.string.body_reset_chat)
        val config = dialog.config
        config.bodyText = msg
        val sureAction = ResetChatAction(dialog, activity)
        dialog.setSureButton(sureAction)
    }
}
