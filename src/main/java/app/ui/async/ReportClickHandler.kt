/*
 * Click handler for the report screen: mode 0 picks reason 3 for the repeat-reply option, mode 1
 * submits the report under a loading coroutine, and any other mode picks reason 6 for the
 * AI-generated option.
 */
package app.ui.async

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ktx.launchLoading
import com.weldetra.stargirl.ui.activity.ReportActivity

class ReportClickHandler(
    private val activity: ReportActivity,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when(mode) {
            0 -> {
                activity.selectedReason = 3
                ReportActivity.selectReason(activity, activity.binding.repeatReply)
            }
            1 -> {
                activity.lifecycleScope.launchLoading { ReportSubmitCoroutine(activity) }
            }
            else -> {
                activity.selectedReason = 6
                ReportActivity.selectReason(activity, activity.binding.txtAiGenerated)
            }
        }
    }
}
