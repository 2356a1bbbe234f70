/*
 * Shows the recharge event as a non-cancelable dialog that plays RechargeManager's cached Lottie
 * file. On opening it stores the value of AppFormats.todayKey() as the show date, and it leaves early if
 * RechargeManager is not ready. Tapping the animation buys the first product of the first event
 * and then reloads recharge and user data. The close icon replaces this dialog with
 * CancelRechargeDialog.
 */
package app.dialog

import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialog
import app.ktx.launchLoading
import app.ktx.showToast
import app.prefs.LocalData
import app.user.RechargeManager
import app.user.UserManager
import billing.PaymentManager
import app.click.onClick
import app.click.ClickListenerWrapper
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogRechargeEventBinding
import app.internal.AppFormats
import billing.PurchaseRequest

/**
 * 活动弹窗
 */
class RechargeEventDialog : BaseDialog<DialogRechargeEventBinding>() {
    override fun initView() {
        setCancelable(false)
        val today = AppFormats.todayKey()
        // The same value goes to LocalData.showRechargeDate and to the show_recharge_date
        // preference.
        LocalData.showRechargeDate = today
        LocalData.prefs.edit {
            putString("show_recharge_date", today)
        }

        if (!RechargeManager.isReady()) {
            // if dismissing fails, the dialog goes on showing the event
            runCatching {
                dismissAllowingStateLoss()
                return
            }
        }
        val lottieFile = RechargeManager.findCachedFile()
        if (lottieFile != null) {
            // The loader gets dismiss() as its callback, so the dialog closes whenever the loader
            // calls it.
            RechargeManager.loadLottieFile(binding.lottie, lottieFile) { dismiss() }
        } else {
            dismiss()
        }

        binding.icClose.setOnClickListener(ClickListenerWrapper {
            // The follow-up dialog is shown through this dialog's parent fragment manager before
            // dismissal, so that manager is read while this dialog is still attached.
            CancelRechargeDialog()
                .showDialog(parentFragmentManager)
            dismissAllowingStateLoss()
        })
        binding.lottie.setOnClickListener(ClickListenerWrapper {
            launchLoading(lifecycleScope) {
                // If there is no config, event, product or signed-in user, the tap ends silently
                // inside launchLoading.
                val action = RechargeManager.config
                    ?.actList?.firstOrNull() ?: return@launchLoading
                val product = action.product_list
                    .firstOrNull() ?: return@launchLoading
                RechargeManager.reportProductList(action)
                val user = UserManager.getCurrentUser() ?: return@launchLoading
                val pay = PaymentManager.purchase(
                    requireActivity(),
                    product.apple_id,
                    PurchaseRequest(user.id.toString(), product.price.toFloat()),
                    null
                )
                if (pay) {
                    dismissAllowingStateLoss()
                } else {
                    showToast(getString(R.string.product_get_fail))
                }
                // These run after both outcomes, so recharge and user data are reloaded whether or
                // not the purchase went through.
                RechargeManager.init()
                UserManager.refreshUser()
            }
        })
    }
}
