/*
 * Passes one collected message to the activity's updateMessage, inlined at each call site.
 */
package app.ui.async

import app.chat.ChatMessage
import com.weldetra.stargirl.ui.activity.ConversationActivity

inline fun ConversationInitFlowCollector(activity:ConversationActivity,message: ChatMessage){
    activity.updateMessage(message)
}
