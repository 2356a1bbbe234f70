/*
 * Fills a LoadingLayout builder for the gems list with the no_records text. It hides the retry
 * control but still sets a retry callback that refreshes the adapter.
 */
package app.ui.async

import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.GemsDetailActivity
import com.weldetra.stargirl.ui.widget.LoadingLayout

class GemsEmptyConfigurer(
    private val activity: GemsDetailActivity,
) : (LoadingLayout.Builder) -> Unit {

    override fun invoke(builder: LoadingLayout.Builder) {
        builder.emptyText = activity.getString(R.string.no_records)
        builder.showButton = false
        builder.onRetry = GemsRefreshAction(activity)
    }
}
