/*
 * Feeds every page snapshot from the view model's current paging flow into the activity's adapter.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.GemsDetailActivity

internal suspend fun GemsDetailInitCoroutine(
    activity: GemsDetailActivity,
) {
    activity.viewModel.pagingFlow.collect {
        activity.adapter.submitData(it)
    }
}
