/*
 * Callback for typed text: each call sends the text as a reply to the stored received message,
 * through the view model inside launchLoading on viewModelScope.
 */
package app.ui.async

import androidx.lifecycle.viewModelScope
import app.chat.ChatMessage
import app.ktx.launchLoading
import com.weldetra.stargirl.ui.activity.ConversationActivity

internal class ConversationSendMessage(
    private val activity: ConversationActivity,
    private val message: ChatMessage.ReceivedText
) : (String) -> Unit {

    override fun invoke(content: String) {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launchLoading {
            viewModel.sendMessage(message, content)
        }
    }
}

/** The typed text replaces the stored reply's content. */
private fun app.viewmodel.ConversationViewModel.sendMessage(message: ChatMessage.ReceivedText, content: String) =
    editChat(message, content)
