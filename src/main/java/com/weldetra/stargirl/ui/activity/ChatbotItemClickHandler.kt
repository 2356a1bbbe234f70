/*
 * Opens ChatbotActivity for a tapped search result, passing the bot's id under the bot_id extra.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import androidx.core.os.bundleOf
import com.weldetra.stargirl.data.Chatbot

class ChatbotItemClickHandler(private val activity: SearchActivity) : Function2<Chatbot, Int, Unit> {
    override fun invoke(bot: Chatbot, position: Int) {
        val intent = Intent(activity, ChatbotActivity::class.java)
        val extras = bundleOf(Pair("bot_id", bot.id))
        intent.putExtras(extras)
        activity.startActivity(intent)
    }
}
