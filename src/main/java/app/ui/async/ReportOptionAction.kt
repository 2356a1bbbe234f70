/*
 * Selects one report reason per selector, storing its code in selectedReason and passing the
 * matching bound view to selectReason.
 */
package app.ui.async

import android.view.View
import com.weldetra.stargirl.databinding.ActivityReportBinding
import com.weldetra.stargirl.ui.activity.ReportActivity

class ReportOptionAction(
    private val activity: ReportActivity,
    private val selector: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Selector 0 gives code 4 and 1 gives code 7. Every other value gives code 1, so selector
        // 2 selects getOutOfCharacter.
        when (selector) {
            0 -> {
                activity.selectedReason = 4
                ReportActivity.selectReason(activity, (activity.binding as ActivityReportBinding).canTFindAnythingToLike)
            }
            1 -> {
                activity.selectedReason = 7
                ReportActivity.selectReason(activity, (activity.binding as ActivityReportBinding).txtCharacter)
            }
            else -> {
                activity.selectedReason = 1
                ReportActivity.selectReason(activity, (activity.binding as ActivityReportBinding).getOutOfCharacter)
            }
        }
    }
}
