/*
 * Click handler that passes its captured chatbot to the adapter's onChatClick, doing nothing while
 * that callback is null.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.data.Chatbot

class ChatbotClickAction(private val adapter: ChatbotAdapter, private val chatbot: Chatbot) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        adapter.onChatClick?.invoke(chatbot)
    }
}
