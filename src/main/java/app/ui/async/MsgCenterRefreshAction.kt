/*
 * Callback that reloads the message-center list through its adapter.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.MsgCenterActivity

class MsgCenterRefreshAction(private val activity: MsgCenterActivity) : () -> Unit {
    override fun invoke() {
        activity.adapter.refresh()
    }
}
