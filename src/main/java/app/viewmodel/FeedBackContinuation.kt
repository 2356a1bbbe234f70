/*
 * Sends an order feedback report with fixed reason fields plus the caller's details, and reports
 * the outcome. A toast is shown, and true or false is emitted on the view model's feedbackResult.
 * An exception from the request propagates to the caller, and nothing is emitted in that case.
 */
package app.viewmodel

import app.ktx.showResToast
import app.net.ApiProvider
import com.aboutai.startgirl2025.R

internal class FeedBackContinuation(
    private val detail: String,
    private val taskId: Int,
    private val appleOrderId: String,
    private val email: String,
    private val imageList: List<String>,
    private val orderReportViewModel: OrderReportViewModel
) {
    public suspend operator fun invoke() {
        val resp = ApiProvider.mainApi.reportEvent(
            mapOf(
                "reason_content" to "Order Feedback",
                "reason_id" to 9,
                "detail" to detail,
                "type" to 2,
                "task_id" to taskId,
                "apple_order_id" to appleOrderId,
                "email" to email,
                "image_list" to imageList
            )
        )
        // Only a response code of 1 counts as success. Any other code emits false before showing
        // the retry toast.
        if (resp.code == 1) {
            showResToast(R.string.feedback_success)
            orderReportViewModel.feedbackResult.emit(true)
        } else {
            orderReportViewModel.feedbackResult.emit(false)
            showResToast(R.string.network_poor_try_again)
        }
    }
}
