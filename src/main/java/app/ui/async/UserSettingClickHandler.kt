/*
 * Handles two user-setting clicks by kind: 0 selects gender value 1, and any other kind runs
 * UserSettingSaveTask through launchLoading in the activity's lifecycle scope.
 */
package app.ui.async

import app.ktx.launchLoading
import com.weldetra.stargirl.ui.activity.UserSettingActivity
import androidx.lifecycle.lifecycleScope

class UserSettingClickHandler(
    private val activity: UserSettingActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> activity.updateGenderSelection(1)
            else -> launchLoading(activity.lifecycleScope) { UserSettingSaveTask(activity).run() }
        }
    }
}
