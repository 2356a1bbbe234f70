/*
 * Collects the view model's message flow through collectFlow and hands each message to
 * ConversationInitFlowCollector.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.ConversationActivity

suspend fun ConversationInitFlowCoroutine(activity:ConversationActivity){
    activity.viewModel.messageFlow.collect { message ->
        ConversationInitFlowCollector(activity, message)
    }

}
