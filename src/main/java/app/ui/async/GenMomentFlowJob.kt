/*
 * Passes each response from the view model's start-generation flow to GenMomentFlowCollector on
 * the moment screen.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.GenMomentActivity

class GenMomentFlowJob(
    private val activity: GenMomentActivity,
) {

    suspend operator fun invoke() {
        activity.viewModel.startGenFlow.collect(GenMomentFlowCollector(activity))
    }
}
