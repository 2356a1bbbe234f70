/*
 * Reloads the creator screen's paged list by calling refresh on its paging view model.
 */
package com.weldetra.stargirl.ui.activity

internal class CreatorRefreshHandler(private val activity: CreatorActivity) : () -> Unit {
    override fun invoke() {
        activity.pagingViewModel().refresh()
    }
}
