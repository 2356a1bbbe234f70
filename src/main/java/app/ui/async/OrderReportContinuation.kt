/*
 * Collects the feedback result and finishes the activity whenever it emits true; false values are
 * ignored.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.OrderReportActivity

class OrderReportContinuation(private val activity: OrderReportActivity) {
	suspend fun run() {
		activity.viewModel.feedbackResult.collect {
			if (it) activity.finish()
		}
	}
}
