/*
 * Click handler that forwards a card message to ChatAdapter's listener through onCardClick, if a
 * listener is set.
 */
package app.ui.adapter

import android.view.View
import app.chat.ChatMessage

class MessageOpenAction(private val click : ChatAdapter, private val chatMessage : ChatMessage.CardMsg) : (View) -> Unit {
    override fun invoke(v: View) {
        click.listener?.onCardClick(chatMessage)
    }
}
