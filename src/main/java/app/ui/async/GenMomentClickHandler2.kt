/*
 * Handles clicks on the moment-generation screen according to action. A value of 0 acts as a back
 * press. Any other value runs inside launchLoading on the activity's lifecycle scope: it hides the
 * pager and generation layouts, then starts generation for the activity's bot id.
 */
package app.ui.async

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ktx.launchLoading
import com.weldetra.stargirl.ui.activity.GenMomentActivity

class GenMomentClickHandler2(
    private val action: Int,
    private val activity: GenMomentActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> launchLoading(activity.lifecycleScope) {
                activity.binding.vpLayout.visibility = View.GONE
                activity.binding.genLayout.visibility = View.GONE
                val botId = activity.botId
                activity.viewModel.startGen(botId)
            }
        }
    }
}
