/*
 * Click handler that forwards its captured chatbot and position to ChatbotListAdapter's
 * onItemClick rather than onTagClick; a null callback ignores the click.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.data.Chatbot

class ChatbotTagClick(private val adapter: ChatbotListAdapter, private val chatbot: Chatbot, private val position: Int) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        adapter.onItemClick?.invoke(chatbot, position)
    }
}
