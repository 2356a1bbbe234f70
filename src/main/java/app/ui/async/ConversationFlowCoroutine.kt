/*
 * Collects bot ids from ChatbotFlow.chatFlow via collectFlow and hands each one to
 * ConversationSelectCollector.
 */
package app.ui.async

import app.user.ChatbotFlow
import com.weldetra.stargirl.ui.activity.ConversationActivity

suspend fun ConversationFlowCoroutine(activity:ConversationActivity){
    ChatbotFlow.chatFlow.collect {
        ConversationSelectCollector(activity, it)
    }
}
