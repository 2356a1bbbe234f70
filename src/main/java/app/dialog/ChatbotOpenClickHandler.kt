/*
 * Handles a click by opening ChatbotActivity with the chatbot's id as "bot_id". It then finishes
 * the host activity, if still attached, and dismisses the dialog. The new activity is started
 * before finish, so the launch still has a live context.
 */
package app.dialog

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.weldetra.stargirl.data.Chatbot
import com.weldetra.stargirl.ui.activity.ChatbotActivity

internal class ChatbotOpenClickHandler(
    private val chatbotDialog: LeaveConversationDialog,
    private val chatbot: Chatbot
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        val pairs = arrayOf("bot_id" to chatbot.id)
        val intent = Intent(chatbotDialog.context, ChatbotActivity::class.java)
        intent.putExtras(bundleOf(*pairs))
        chatbotDialog.startActivity(intent)
        val activity = chatbotDialog.activity
        if (activity != null) {
            activity.finish()
        }
        chatbotDialog.dismissAllowingStateLoss()
    }
}
