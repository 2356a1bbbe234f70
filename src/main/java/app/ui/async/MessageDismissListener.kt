/*
 * Popup menu click handler that always closes the popup. Only for a ChatMessage.ReceivedText does
 * it also pass the message to the view model's transMsg.
 */
package app.ui.async

import android.view.View
import android.widget.PopupWindow
import app.chat.ChatMessage
import com.weldetra.stargirl.ui.activity.ConversationActivity

class MessageDismissListener(private val popupWindow: PopupWindow, private val activity: ConversationActivity, private val message: ChatMessage) :
    View.OnClickListener {
    override fun onClick(v: View) {
        popupWindow.dismiss()
        // Any other message type is just dismissed.
        if (message is ChatMessage.ReceivedText) {
            activity.viewModel.transMsg(message)
        }
    }

}
