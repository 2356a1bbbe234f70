/*
 * Opens ChatbotActivity when a chatbot in the creator screen's list is clicked, passing the bot's
 * id and a "role" origin marker.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import androidx.core.os.bundleOf
import com.weldetra.stargirl.data.Chatbot

internal class CreatorChatbotClickHandler(private val activity: CreatorActivity) : (Chatbot, Int) -> Unit {
    override fun invoke(chatbot: Chatbot, pos: Int) {
        // Both values reach ChatbotActivity as intent extras through putExtras.
        val opts = bundleOf("bot_id" to chatbot.id, "from" to "role")
        val intent = Intent(activity, ChatbotActivity::class.java).apply {
            putExtras(opts)
        }
        activity.startActivity(intent)
    }
}
