/*
 * Loads the next page of older chat messages, appends them at the end of the list, and keeps a
 * single load-more placeholder last only while more pages remain.
 */
package app.ui.async

import app.chat.ChatMessage
import app.chat.id
import com.weldetra.stargirl.ui.activity.ConversationActivity

internal class LoadMoreMessagesCoroutine(private val activity: ConversationActivity) {
	suspend fun execute() {

		// The oldest real message is the last non-placeholder entry; an empty list falls back to
		// Int.MAX_VALUE as the cursor.
		val oldestMessageId = activity.chatAdapter.messages
			.lastOrNull { it !is ChatMessage.MoreMsg }?.id ?: Int.MAX_VALUE
		val (hasMore, olderMessages) = activity.viewModel.loadMoreMessages(oldestMessageId)

		activity.chatAdapter.removeMessage(ChatMessage.MoreMsg(0))
		val startIndex = activity.chatAdapter.messages.size
		activity.chatAdapter.messages.addAll(startIndex, olderMessages)
		activity.chatAdapter.notifyItemRangeInserted(startIndex, olderMessages.size)

		// Clearing the flag lets the adapter trigger the next load.
		activity.chatAdapter.loadMoreTriggered = false

		if (!hasMore) return
		activity.chatAdapter.messages.add(ChatMessage.MoreMsg(0))
		activity.chatAdapter.notifyItemInserted(activity.chatAdapter.messages.lastIndex)
	}

}
