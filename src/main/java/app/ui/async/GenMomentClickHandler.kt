/*
 * Handles two moment-generation clicks by kind: 0 sends a back press through the dispatcher, and
 * any other kind calls updateNotifyState with true.
 */
package app.ui.async

import com.weldetra.stargirl.ui.activity.GenMomentActivity

class GenMomentClickHandler(
    private val activity: GenMomentActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.updateNotifyState(true)
        }
    }
}
