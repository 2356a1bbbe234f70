/*
 * Collects history pages from the view model and puts each at the front of the chat list. It
 * notifies only the inserted range, then scrolls to the top.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.ConversationActivity

private suspend fun ConversationActivity.collectHistory() {
  val it = getViewModel().historyFlow
  it.collect { list ->
    getChatAdapter().messages.addAll(0, list)
    getChatAdapter().notifyItemRangeInserted(0, list.size)
    getBinding().recyclerView.scrollToPosition(0)
  }
}
