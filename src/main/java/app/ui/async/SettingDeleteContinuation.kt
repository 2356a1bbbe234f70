/*
 * Starts the account-deletion job in the settings view model's scope, so its lifetime follows that
 * view model.
 */
package app.ui.async

import androidx.lifecycle.viewModelScope
import app.viewmodel.DeleteAccount
import com.weldetra.stargirl.ui.activity.SettingActivity
import kotlinx.coroutines.launch

class SettingDeleteContinuation(private val activity: SettingActivity) {
	operator fun invoke() {
		val model = activity.settingViewModel
		model.viewModelScope.launch {
			DeleteAccount(model).delete()
		}
	}
}
