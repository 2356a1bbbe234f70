/*
 * Handles a click on a message-center row. It marks the item read by setting readStatus to 1,
 * refreshes that row, then opens MsgDetailActivity with the item in its extras under "msg_detail".
 */
package app.ui.adapter

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.core.AppContext
import com.weldetra.stargirl.data.MsgCenter
import com.weldetra.stargirl.ui.activity.MsgDetailActivity

class OpenMsgDetailAction(
    val center: MsgCenter,
    val adapter: MsgCenterAdapter,
    val position: Int
) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        center.read = 1
        // Refreshes the row before the detail screen opens, so the list already shows the read
        // state on return.
        adapter.notifyItemChanged(position)
        AppContext.app.apply {
            val params = arrayOf(
                "msg_detail" to center
            )
            val intent = Intent(this, MsgDetailActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        *params
                    )
                )
                // Needed because the activity is started from the AppContext.app object
                // rather than an activity; Android requires FLAG_ACTIVITY_NEW_TASK when
                // startActivity is called from a context that is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }

    }
}
