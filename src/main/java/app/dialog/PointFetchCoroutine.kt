/*
 * Sends the sign-in request with ad_status 1. On success it stores today's date as the check-in
 * date, toasts the earned points, refreshes the user and closes the dialog.
 */
package app.dialog

import app.ktx.showToast
import app.net.ApiProvider
import app.prefs.LocalData
import app.user.UserManager
import com.aboutai.startgirl2025.R

class PointFetchCoroutine(private val dialog: DailyCheckDialog) {
    suspend fun run() {
        val req = mapOf("ad_status" to 1)
        val response = ApiProvider.mainApi.sign(req)
        val data = response.data
        // Success needs both code 1 and non-null data; anything else shows the poor-network toast.
        if (response.code == 1 && data != null) {
            LocalData.setCheckInDate(app.internal.AppFormats.todayKey())
            dialog.getString(R.string.sign_in_success, data.point).showToast()
            UserManager.refreshUser()
            dialog.dismissAllowingStateLoss()
        } else {
            dialog.getString(R.string.network_poor_try_again).showToast()
        }
    }
}
