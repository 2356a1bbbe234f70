/*
 * Click handler that forwards a received text message to ChatAdapter's listener through
 * onReceivedTextClick, if a listener is set.
 */
package app.ui.adapter

import android.view.View
import app.chat.ChatMessage

class MessageClickForwarder(private val click : ChatAdapter, private val chatMessage : ChatMessage.ReceivedText) : View.OnClickListener  {

    override fun onClick(p0: View?) {
        click.listener?.onReceiveClick(chatMessage)
    }
}
