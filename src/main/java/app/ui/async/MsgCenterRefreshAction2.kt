/*
 * Retry callback that reloads the message center list by refreshing the activity's adapter.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.MsgCenterActivity

class MsgCenterRefreshAction2(
    private val activity: MsgCenterActivity,
) : () -> Unit {

    override fun invoke() {
        activity.adapter.refresh()
    }
}
