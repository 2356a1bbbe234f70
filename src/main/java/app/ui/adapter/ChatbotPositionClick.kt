/*
 * Click handler that forwards the chatbot and its construction-time position to ChatbotAdapter's
 * onItemClick; a null callback ignores it.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.data.Chatbot

class ChatbotPositionClick(private val adapter: ChatbotAdapter, private val chatbot: Chatbot, private val position: Int) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        adapter.onItemClick?.invoke(chatbot, position)
    }
}
