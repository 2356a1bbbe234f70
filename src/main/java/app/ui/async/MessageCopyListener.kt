/*
 * Popup menu click handler that copies a chat message's content to the clipboard and then closes
 * the popup.
 */
package app.ui.async

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import app.chat.ChatMessage
import app.ktx.showToast
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.ConversationActivity

class MessageCopyListener(private val popupWindow: PopupWindow, private val activity: ConversationActivity, private val message: ChatMessage):
    View.OnClickListener {

    override fun onClick(v: View) {
        val text = message.content
        val copied = activity.getString(R.string.copied)
        // Empty or null content skips both the clipboard write and the "copied" toast. The
        // copy_success toast below still shows in every case.
        if (!TextUtils.isEmpty(text)) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("label", text))
            // A non-empty copied string adds a short toast here, so a successful copy shows two
            // toasts.
            if (!copied.isNullOrEmpty()) {
                Toast.makeText(activity, copied, Toast.LENGTH_SHORT).show()
            }
        }
        showToast(activity.getString(R.string.copy_success))
        popupWindow.dismiss()
    }
}

private val ChatMessage.content: String get() = getContent()
