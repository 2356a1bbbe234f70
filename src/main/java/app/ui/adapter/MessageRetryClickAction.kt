/*
 * Retry click for a sent message: removes it from the chat adapter first, then hands the same
 * message to the listener, if one is set.
 */
package app.ui.adapter

import android.view.View
import app.chat.ChatMessage

internal class MessageRetryClickAction(
    val owner: ChatAdapter,
    private val message: ChatMessage.SendText,
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        owner.removeMessage(message)
        val listener = owner.listener
        listener?.onSendClick(message)
    }
}
