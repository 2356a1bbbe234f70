package app.mycard

import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import app.ktx.launchLoading
import app.net.ApiProvider

/** Deletes the long-pressed chat (u/del_message) and reloads the list once the server accepts it. */
class DeleteMsgClick(
    private val fragment: MsgListFragment,
    private val position: Int,
    private val popup: PopupWindow
) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.dismiss()
        val msg = fragment.msgAdapter.peek(position) ?: return
        fragment.viewLifecycleOwner.lifecycleScope.launchLoading {
            if (ApiProvider.mainApi.deleteMessage(mapOf("id" to msg.id)).code == 1) fragment.msgAdapter.refresh()
        }
    }
}
