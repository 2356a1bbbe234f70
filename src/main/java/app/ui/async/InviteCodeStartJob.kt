/*
 * Opens the invite screen once share data, which holds the invite code, has loaded. If no code is
 * available, it shows a failure toast instead.
 */
package app.ui.async

import android.content.Intent
import androidx.core.os.bundleOf
import app.ktx.showToast
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.InviteActivity
import com.weldetra.stargirl.ui.activity.TaskCenterActivity

class InviteCodeStartJob(private val activity: TaskCenterActivity) {

    suspend fun run() {
        // initShareData may return null, in which case nothing is awaited and whatever share data
        // is already present is used.
        LocalData.initShareData()?.join()

        val inviteCode = LocalData.shareData?.inviteCode.orEmpty()

        if (inviteCode.isEmpty()) {
            showToast(
                activity.getString(
                    R.string.invite_code_failure
                )
            )
        } else {
            activity.startActivity(
                Intent(
                    activity,
                    InviteActivity::class.java
                ).apply {
                    putExtras(
                        bundleOf()
                    )
                })
        }
    }
}
