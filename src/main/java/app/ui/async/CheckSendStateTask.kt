/*
 * Collects a stream of chat results and mirrors the sending state onto the conversation screen's
 * controls. run hands every emitted result to a private collector, which updates the input, send,
 * more and collect controls and the activity's sending flag. When Loading arrives, the collector
 * also hides the edit option on received messages. A Done result cancels the scope that the caller
 * passed in.
 */
package app.ui.async

import app.chat.ChatMessage
import app.user.ChatResult
import com.weldetra.stargirl.ui.activity.ConversationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CheckSendStateTask(
    private val flow: Flow<ChatResult>,
    private val activity: ConversationActivity
) {

    suspend fun run(scope: CoroutineScope) {
        flow.collect(SendStateCollector(activity, scope))
    }

    private class SendStateCollector(
        private val activity: ConversationActivity,
        private val scope: CoroutineScope
    ) : FlowCollector<ChatResult> {

        override suspend fun emit(value: ChatResult) {
            // Input is re-enabled only when the result is neither Loading nor ChatData. For
            // example, Loading gives false, a ChatData chunk gives false, and Done gives true.
            val done = value != ChatResult.Loading && value !is ChatResult.Response
            activity.binding.etInput.isEnabled = done
            // Send also requires non-blank text, so an empty box keeps it disabled even after the
            // reply finishes.
            activity.binding.send.isEnabled =
                done && !activity.binding.etInput.text.isNullOrBlank()
            activity.binding.more.isEnabled = done
            activity.binding.collect.isEnabled = done
            done.toString()
            activity.sending = !done
            // Received messages lose their edit option while a reply is loading, and the whole
            // list is redrawn to show it.
            if (value == ChatResult.Loading) {
                val messages =
                    activity.chatAdapter.messages.filterIsInstance<ChatMessage.ReceivedText>()
                for (message in messages)
                    message.showEdit = false
                activity.chatAdapter.notifyDataSetChanged()
            }
            // Cancelling the caller's scope stops the collect in run when run executes inside that
            // scope.
            if (value == ChatResult.Done) scope.cancel()
        }
    }
}
