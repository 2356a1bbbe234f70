/*
 * Fetches share-code info once; a success fills the invite number view and the activity's
 * inviteCode and inviteLink, and anything else launches another run 2 s later.
 */
package app.ui.async

import androidx.lifecycle.lifecycleScope
import app.ktx.launchLoading
import app.net.ApiProvider
import com.weldetra.stargirl.ui.activity.InviteActivity
import kotlinx.coroutines.delay

class InviteCodeContinuation(private val activity: InviteActivity) {
	suspend fun run() {
		val resp = ApiProvider.mainApi.getShareCodeInfo()
		// Both checks must pass, so code 1 with null data still counts as a failure.
		if (resp.code == 1 && resp.data != null) {
			activity.binding.txtInviteNum.text = resp.data.inviteCode
			activity.inviteCode = resp.data.inviteCode
			activity.inviteLink = resp.data.shareContent
		} else {
			// Request the share info again, 2 s later, until it arrives
			delay(2000L)
			activity.lifecycleScope.launchLoading { InviteCodeContinuation(activity).run() }
		}
	}
}
