/*
 * Shows the conversation mode stored for the current bot in the activity's model label. It looks
 * the mode up in LocalData.conversationModel, using the bot id as a string key.
 */
package com.weldetra.stargirl.ui.activity

import com.aboutai.startgirl2025.R
import app.dialog.ConversationModelDialog
import app.prefs.LocalData

class ConversationTitleUpdater(private val activity: ConversationActivity, private val fragment: ConversationModelDialog) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        val view = binding.tvModel
        val key = activity.viewModel.botId.toString()
        val obj = LocalData.conversationModel.get(key)
        // A stored 1 shows tale and a 2 shows dialogue. A missing entry or any other value falls
        // back to passion.
        when {
            obj == null -> {
                val string = fragment.getString(R.string.passion)
                view.text = string
            }
            obj == 1 -> {
                val string = fragment.getString(R.string.tale)
                view.text = string
            }
            obj == 2 -> {
                val string = fragment.getString(R.string.dialogue)
                view.text = string
            }
            else -> {
                val string = fragment.getString(R.string.passion)
                view.text = string
            }
        }
    }
}
