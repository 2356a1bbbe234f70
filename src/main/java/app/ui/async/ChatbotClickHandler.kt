/*
 * Handles clicks on the chatbot screen: mode 0 starts ChatbotCollectCoroutine under the activity's
 * lifecycle scope through launchLoading, and any other mode opens ConversationActivity.
 */
package app.ui.async

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ktx.launchLoading
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import com.weldetra.stargirl.ui.activity.ConversationActivity

class ChatbotClickHandler(
    private val activity: ChatbotActivity,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        val b = activity
        when (mode) {
            0 -> launchLoading(b.lifecycleScope) { ChatbotCollectCoroutine(b) }
            else -> {
                // The botId is read on each click, not when the handler is built.
                val id = b.botId
                b.startActivity(Intent(b, ConversationActivity::class.java).apply { putExtras(bundleOf("bot_id" to id)) })
            }
        }
    }
}
