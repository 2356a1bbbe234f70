/*
 * Runs one of three search-screen actions chosen by kind: submitting the search, filling in a
 * delete-confirmation dialog, or removing one keyword from the stored history.
 */
package app.ui.async

import app.dialog.CommonDialogBuilder
import app.dialog.CommonDialogBuilder.Companion.setSureButton
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.SearchActivity

class SearchActionHandler(
    private val activity: SearchActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        when (kind) {
            0 -> SearchActivity.submitSearch(activity)
            // Here msg must be the CommonDialogBuilder to fill, or the cast throws
            // ClassCastException.
            1 -> (msg as CommonDialogBuilder).apply {
                config.bodyText = this@SearchActionHandler.activity.getString(R.string.if_delete_tips)
                // Confirming clears the history as the delete-all button does.
                setSureButton {
                    this@SearchActionHandler.activity.viewModel.hotKeywords = mutableListOf()
                    LocalData.setSearchHistory(mutableListOf())
                    this@SearchActionHandler.activity.refreshHistory()
                }
            }
            else -> {
                val viewModel = activity.viewModel
                val history = viewModel.hotKeywords
                // msg is the keyword; removing an absent one changes nothing, yet the list is
                // still reassigned and saved.
                history.remove(msg as String)
                viewModel.hotKeywords = history
                LocalData.setSearchHistory(history)
                activity.refreshHistory()
                activity.updateRecyclerViewHeight()
            }
        }
    }
}
