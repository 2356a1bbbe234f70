/*
 * Collects settings results with collectLatest, so a newer value cancels handling of an older one:
 * 1 shows the deletion-submitted toast and logs out, and any other value shows a poor-network
 * toast.
 */
package app.ui.async

import app.ktx.showToast
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.SettingActivity
import kotlinx.coroutines.flow.collectLatest

class InitSettingCoroutine(private val activity: SettingActivity) {
	suspend fun execute() {
		activity.settingViewModel.results.collectLatest {
			if (it == 1) {
				showToast(activity.getString(R.string.setting_delete_submit))
				SettingActivity.logout(activity)
			} else {
				showToast(activity.getString(R.string.network_poor_try_again))
			}
		}
	}
}
