/*
 * Retry callback that reloads the gems detail list by refreshing the activity's adapter.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.GemsDetailActivity

class GemsRefreshAction(
    private val activity: GemsDetailActivity,
) : () -> Unit {

    override fun invoke() {
        activity.adapter.refresh()
    }
}
