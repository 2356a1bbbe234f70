/*
 * A callback that runs the search screen's refresh when invoked.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.SearchActivity

class SearchRefreshAction(
    private val activity: SearchActivity,
) : () -> Unit {

    override fun invoke() {
        activity.refresh()
    }
}
