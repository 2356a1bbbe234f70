/*
 * Long-press handler that sends a chat message, the view it was pressed on and the holder's last
 * touch event to ChatAdapter's listener. The flag picks the shape: 0 means a card message in an
 * image row, and any other value means a received text row. The casts throw if the message,
 * binding or holder do not fit the chosen flag.
 */
package app.ui.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import app.chat.ChatMessage
import com.weldetra.stargirl.databinding.ItemImageConversationBinding
import com.weldetra.stargirl.databinding.ItemReceiveBinding

class ChatLongClickListener(
    private val clickCall: ChatAdapter,
    private val chatMessage: ChatMessage,
    private val currentViewBinding: ViewBinding,
    private val holder: ChatAdapter.BaseViewHolder,
    private val flag: Int
    ) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {

        when(flag) {
            0 -> {
                clickCall.listener?.onMessageTouch(chatMessage as ChatMessage.CardMsg, (currentViewBinding as ItemImageConversationBinding)
                    .ivCard, (holder as ChatAdapter.ImageViewHolder).lastTouchEvent)
            }

            else -> {
                clickCall.listener?.onMessageTouch(chatMessage as ChatMessage.ReceivedText, (currentViewBinding as ItemReceiveBinding)
                    .msgLayout, (holder as ChatAdapter.ReceiveViewHolder).lastTouchEvent)
            }

        }

        // Always reports the press as handled, even when no listener is set.
        return true

    }

}
