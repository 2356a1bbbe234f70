/*
 * Report screen click handler. Selector 0 goes back, 1 stores reason code 8 and highlights
 * txtFunction, and any other value stores code 2 and highlights inaccurate.
 */
package app.ui.async

import android.view.View
import com.weldetra.stargirl.databinding.ActivityReportBinding
import com.weldetra.stargirl.ui.activity.ReportActivity

class ReportChoiceAction(
    private val activity: ReportActivity,
    private val selector: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (selector) {
            0 -> activity.goBack()
            1 -> {
                activity.selectedReason = 8
                ReportActivity.selectReason(activity, (activity.binding as ActivityReportBinding).txtFunction)
            }
            else -> {
                activity.selectedReason = 2
                ReportActivity.selectReason(activity, (activity.binding as ActivityReportBinding).inaccurate)
            }
        }
    }
}
