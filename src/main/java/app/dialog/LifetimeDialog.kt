/*
 * Shows the lifetime offer as a list of Lifetime entries from LocalData and buys it on tap. The
 * buy flow reports the intent, then calls PaymentManager.purchase with the stored product id, the
 * user's id and the price. Success refreshes the user and closes the dialog; failure shows a toast
 * and leaves it open.
 */
package app.dialog

import androidx.lifecycle.lifecycleScope
import app.base.BaseDialog
import app.billing.PaymentManager
import app.click.onClick
import app.ktx.launchLoading
import app.ktx.showToast
import app.net.ApiProvider
import app.order.PurchaseRequest
import app.prefs.LocalData
import app.user.UserManager
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogLifetimeBinding

class LifetimeDialog : BaseDialog<DialogLifetimeBinding>() {
    private val adapter by lazy {
        LifetimeAdapter()
    }

    override fun initView() {
        binding.closeButton.onClick {
            dismiss()
        }
        binding.recyclerView.adapter = adapter
        adapter.setItems(LocalData.lifetimeConfig)
        binding.buyNowButton.onClick {
            lifecycleScope.launchLoading {
                ApiProvider.mainApi.reportBuyVip(emptyMap())
                // If the price or the current user is missing, the coroutine ends quietly after
                // the report call: no purchase, no toast, and the dialog stays open.
                val lifetimePrice = LocalData.lifetimePrice ?: return@launchLoading
                val activity = requireActivity()
                val currentUser = UserManager.getCurrentUser() ?: return@launchLoading
                // The request carries the user id as a string and the price converted to Float.
                val result = PaymentManager.purchase(
                    activity, lifetimePrice.vipProductId, PurchaseRequest(
                        currentUser.id.toString(), lifetimePrice.price.toFloat()
                    ), null
                )
                if (!result) {
                    showToast(getString(R.string.failed_get_lifetime))
                } else {
                    // On success the user is refreshed before the toast and the dismissal.
                    UserManager.refreshUser()
                    showToast(getString(R.string.get_lifetime_ok))
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
