/*
 * Suspends while the activity's view model loads its data.
 */
package app.aiimage.callbacks

import com.weldetra.stargirl.ui.activity.aiimg.AiImageActivity

class InitDataCollector(private val activity: AiImageActivity) {
    suspend fun collect() {
        activity.viewModel.loadData()
    }
}
