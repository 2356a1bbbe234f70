/*
 * Collects history pages from the view model and puts each at the front of the chat list. It
 * notifies only the inserted range, then scrolls to the top.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.ConversationActivity

suspend fun ConversationActivity.collectHistory() {
  val it = viewModel.historyFlow
  it.collect { list ->
    chatAdapter.messages.addAll(0, list)
    chatAdapter.notifyItemRangeInserted(0, list.size)
    binding.rv.scrollToPosition(0)
  }
}
