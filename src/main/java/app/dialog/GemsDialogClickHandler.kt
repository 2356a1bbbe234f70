/*
 * Callback used by GemsDialog. Kind 0 closes the dialog. Any other kind treats its argument as
 * refreshed UserInfo, updates the recharge animation and binds the current one once it has
 * downloaded (the gem count is redrawn by the dialog's other user observer).
 */
package app.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.user.RechargeManager
import app.user.UserManager
import com.weldetra.stargirl.data.UserInfo
import kotlinx.coroutines.launch

class GemsDialogClickHandler(
    private val kind: Int,
    private val dialog: GemsDialog,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> {
                p1 as UserInfo
                // The animation shows only for free-tier users while RechargeManager is ready;
                // otherwise it is gone.
                val showRecharge = UserManager.isFreeTier() && RechargeManager.isReady()
                dialog.binding.rechargeAnimation.visibility = if (showRecharge) View.VISIBLE else View.GONE
                RechargeManager.bindAnimation(dialog.binding.rechargeAnimation)
                // Runs on the dialog's lifecycle scope, so the refresh is cancelled when the
                // dialog is destroyed.
                dialog.lifecycleScope.launch { GemsLottieCoroutine(dialog).run() }
            }
        }
    }
}
