/*
 * Collects the view model's state flow, copying each emitted list into the chat adapter,
 * redrawing it and scrolling to position 0.
 */
package app.ui.async

import app.chat.ChatMessage
import com.weldetra.stargirl.ui.activity.ConversationActivity

/**
 * ConversationActivity.initFlow 中收集消息列表的协程体：
 * 替换 chatAdapter 数据 + notifyDataSetChanged() + recyclerView.scrollToPosition(0)，异常由 runCatching 吞掉。
 */
internal suspend fun ConversationActivity.collectConversationInit() {
    // Any exception, from the flow or from the block, is caught here and ends collection silently.
    runCatching {
        viewModel.stateFlow.collect { messages ->
            chatAdapter.messages.clear()
            chatAdapter.messages.addAll((messages as List<*>).filterIsInstance<ChatMessage>())
            chatAdapter.notifyDataSetChanged()
            binding.rv.scrollToPosition(0)
        }
    }
}

/**
 * Passes one collected message to the activity's updateMessage, inlined at each call site.
 */
inline fun ConversationInitFlowCollector(activity:ConversationActivity,message: ChatMessage){
    activity.updateMessage(message)
}
