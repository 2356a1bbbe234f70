/*
 * Fills a LoadingLayout builder for the message center with the empty-state text, an action
 * handler and a retry callback that refreshes the adapter through MsgCenterRefreshAction2.
 */
package app.ui.async

import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.MsgCenterActivity
import com.weldetra.stargirl.ui.widget.LoadingLayout

class MsgCenterEmptyConfigurer(
    private val activity: MsgCenterActivity,
) : (LoadingLayout.Builder) -> Unit {

    override fun invoke(builder: LoadingLayout.Builder) {
        builder.emptyText = activity.getString(R.string.msg_empty_tips)
        builder.onButtonClick = MsgCenterRefreshAction(activity)
        builder.onRetry = MsgCenterRefreshAction2(activity)
    }
}
