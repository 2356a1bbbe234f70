/*
 * When invoked, reloads the search results by refreshing the paging adapter.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.SearchActivity

internal class SearchRefreshAction2(private val activity: SearchActivity) : () -> Unit {
    override fun invoke() {
        activity.pagingAdapter.refresh();
    }
}
