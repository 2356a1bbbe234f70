/*
 * Forwards a long press on a sent text bubble to the chat adapter's listener, with the message,
 * its text view and the holder's last touch event.
 */
package app.ui.adapter

import android.view.View
import app.chat.ChatMessage
import com.weldetra.stargirl.databinding.ItemSendBinding

internal class SendMessageLongClickListener(
    val owner: ChatAdapter,
    private val message: ChatMessage.SendText,
    private val binding: ItemSendBinding,
    private val holder: ChatAdapter.SendViewHolder,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        owner.listener?.onMessageTouch(
            message,
            binding.tvSend,
            holder.lastTouchEvent
        )
        // The long press counts as handled even when no listener is set.
        return true
    }
}
