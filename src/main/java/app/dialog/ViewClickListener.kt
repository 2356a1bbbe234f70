/*
 * Click handler for GemsDialog: kind 0 refreshes the user inside launchLoading, and any other kind
 * opens RechargeEventDialog.
 */
package app.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ktx.launchLoading
import app.user.UserManager
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class ViewClickListener constructor(
    private val host: GemsDialog,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                launchLoading(host.lifecycleScope) {
                    // The refresh starts alongside the 800 ms delay, so the wait is the longer of
                    // the two: a 300 ms refresh waits 800 ms, while a 1.2 s refresh waits 1.2 s.
                    val refresh = async { UserManager.refreshUserSync() }
                    delay(800L)
                    refresh.await()
                }
            }
            else -> {
                RechargeEventDialog()
                    .showDialog(host.requireActivity().supportFragmentManager)
            }
        }
    }
}
