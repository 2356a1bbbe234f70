/*
 * Loads hot explore entries for the search screen. Unless the tag-search flag is set, it first
 * shows a forced dialog. It shows the hot title and list only when entries exist, then fills the
 * result adapter and refreshes the hot section.
 */
package app.ui.async

import android.view.View
import com.weldetra.stargirl.ui.activity.SearchActivity

class SearchHotTask(
    private val activity: SearchActivity
) {

    suspend fun run() {
        val panelTag = SearchActivity.initialPage
        if (!activity.tagSearchFlag) {
            activity.showDialog(true)
        }
        val list = activity.viewModel.getExploreHots()
        activity.dismissDialog()
        val requestId = SearchActivity.initialPage
        activity.binding.hotTitle.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        activity.binding.listHot.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        activity.resultAdapter.setItems(list)
        activity.refreshHot()
    }
}
