/*
 * Builds and submits an order report. Adapter items with a non-empty path are read concurrently
 * into base64 strings. The description, task id, order number and contact text are then packed
 * with those strings into FeedBackContinuation. That continuation is started through launchLoading
 * on the view model's scope.
 */
package app.ui.async

import app.ktx.launchLoading
import app.viewmodel.FeedBackContinuation
import androidx.lifecycle.viewModelScope
import com.weldetra.stargirl.databinding.ActivityOrderReportBinding
import com.weldetra.stargirl.ui.activity.OrderReportActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.OrderReportUploadCoroutine(activity:OrderReportActivity) {
    val fileUris = activity.adapter.items.filter { it.path!!.isNotEmpty() }
    val base64List = mutableListOf<String>()
    // Each read runs as a child of this scope, and awaitAll suspends until all finish, so
    // base64List is complete before it is packed; its order follows completion, not item order.
    fileUris.map { uri ->
        async {
            OrderReportImageUploadCoroutine(activity, uri, base64List)
        }
    }.awaitAll()
    val viewModel = activity.viewModel
    val desc = (activity.binding as ActivityOrderReportBinding).inputDetail.text.toString()
    val taskId = activity.taskId
    val orderId = (activity.binding as ActivityOrderReportBinding).inputNumber.text.toString()
    val contact = (activity.binding as ActivityOrderReportBinding).etEmail.text.toString()
    viewModel.viewModelScope.launchLoading {
        FeedBackContinuation(
            desc,
            taskId,
            orderId,
            contact,
            base64List,
            viewModel
        )()
    }
}
