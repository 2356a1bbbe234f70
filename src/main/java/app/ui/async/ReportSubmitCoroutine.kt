/*
 * Submits a report built from the activity's form fields and intent. On success it shows a toast
 * and closes the activity; on failure it shows a retry toast.
 */
package app.ui.async

import app.ktx.showToast
import app.net.ApiProvider
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.ReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun ReportSubmitCoroutine(activity: ReportActivity) {
    val response = coroutineScope {
        // The result is used only after both the 800 ms delay and the request are done
        val delayJob = launch { delay(800) }
        val submitJob = async(Dispatchers.IO) {
            // A non-zero task_id extra selects type 3. A missing extra reads as 0 and selects type
            // 1.
            val reportType = if (activity.intent.getIntExtra("task_id", 0) != 0) {
                3
            } else {
                1
            }
            // Reason 9 is sent as id 10. Every other selection, for example 4, is sent unchanged.
            val reasonId = if (activity.selectedReason == 9) {
                10
            } else {
                activity.selectedReason
            }
            ApiProvider.mainApi.reportEvent(
                mapOf(
                    "reason_content" to activity.description,
                    "reason_id" to reasonId,
                    "bot_id" to activity.reportId,
                    "detail" to activity.binding.etDes.text.toString(),
                    "type" to reportType,
                    "task_id" to activity.taskId,
                    "email" to activity.binding.etMailbox.text.toString()
                )
            )
        }
        delayJob.join()
        submitJob.await()
    }
    // Only code 1 counts as success, and any other code gets the same retry message.
    if (response.code == 1) {
        showToast(activity.getString(R.string.report_success))
        activity.finish()
    } else {
        showToast(activity.getString(R.string.network_poor_try_again))
    }
}
