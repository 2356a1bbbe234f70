/*
 * Collects paging data from the search view model's event flow. Each emission ends the
 * pull-to-refresh indicator and then hands the data to the paging adapter.
 */
package app.ui.async

import com.weldetra.stargirl.databinding.ActivitySearchBinding
import com.weldetra.stargirl.ui.activity.SearchActivity

/**
 * Collects search results, stops the refresh indicator and submits them to the paging adapter.
 */
suspend fun SearchInitCollector(activity: SearchActivity) {
    activity.viewModel.searchEventFlow.collect { data ->
        (activity.binding as ActivitySearchBinding).refresh.isRefreshing = false
        activity.pagingAdapter.submitData(data)
    }
}
