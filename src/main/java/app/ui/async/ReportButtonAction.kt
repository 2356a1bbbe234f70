/*
 * Handles report screen buttons by selector. Selector 1 opens OrderReportActivity, and 0 or any
 * other value records a reason code and highlights its row.
 */
package app.ui.async

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.weldetra.stargirl.databinding.ActivityReportBinding
import com.weldetra.stargirl.ui.activity.OrderReportActivity
import com.weldetra.stargirl.ui.activity.ReportActivity

class ReportButtonAction(
    private val activity: ReportActivity,
    private val selector: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (selector) {
            0 -> {
                // Code 5 pairs with the waitingTooLong row, and selectReason receives that bound
                // view to mark.
                activity.selectedReason = 5
                ReportActivity.selectReason(activity, (activity.binding as ActivityReportBinding).waitingTooLong)
            }
            1 -> {
                activity.startActivity(Intent(activity, OrderReportActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }
            else -> {
                // Any selector other than 0 or 1 lands here, giving code 10 and the txtOther row.
                activity.selectedReason = 10
                ReportActivity.selectReason(activity, (activity.binding as ActivityReportBinding).txtOther)
            }
        }
    }
}
