/*
 * Popup menu click handler that deletes one chat message through the conversation's view model.
 */
package app.ui.async

import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.viewModelScope
import app.chat.ChatMessage
import app.ktx.launchLoading
import app.viewmodel.DeleteMessageBlock
import com.weldetra.stargirl.ui.activity.ConversationActivity

class MessageDeleteListener(private val popupWindow: PopupWindow, private val activity: ConversationActivity, private val message: ChatMessage):
    View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = activity.viewModel
        // The deletion runs as a DeleteMessageBlock in the view model's scope via launchLoading,
        // and the popup is dismissed once that call returns.
        viewModel.viewModelScope.launchLoading(block = DeleteMessageBlock(message, viewModel, null))
        popupWindow.dismiss()
    }
}
