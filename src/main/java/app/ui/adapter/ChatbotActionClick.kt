/*
 * Click handler that hands its captured chatbot to ChatbotAdapter's onAvatarClick, doing nothing
 * while that callback is null.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.data.Chatbot

class ChatbotActionClick(private val adapter: ChatbotAdapter, private val chatbot: Chatbot) : Function1<View, Unit>  {
    override operator fun invoke(view: View) {
        adapter.onAvatarClick?.invoke(chatbot)
    }
}
