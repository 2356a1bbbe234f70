/*
 * Forwards a chat row click to the adapter's onChatClick with the message id; nothing happens if
 * no callback is set.
 */
package app.ui.adapter

import android.view.View
import com.weldetra.stargirl.data.ChattingMsg

class ChatItemClickAction(
    val adapter: MsgListAdapter,
    val msg: ChattingMsg
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        adapter.onChatClick?.invoke(msg.id)
    }
}
