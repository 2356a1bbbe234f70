/*
 * Offer dialog where cancel closes it and get buys the first product of the first activity in
 * RechargeManager's config. The purchase runs inside a loading coroutine tied to the view
 * lifecycle. On success the dialog closes and on failure a toast appears. In both cases recharge
 * config and user data are then refreshed.
 */
package app.dialog

import androidx.lifecycle.lifecycleScope
import app.base.BaseDialog
import app.ktx.launchLoading
import app.ktx.showToast
import app.user.RechargeManager
import app.user.UserManager
import billing.PaymentManager
import app.click.ClickListenerWrapper
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogCancelRechargeBinding
import billing.PurchaseRequest

class CancelRechargeDialog : BaseDialog<DialogCancelRechargeBinding>(){
    override fun initView() {
        binding.cancel.setOnClickListener(ClickListenerWrapper {
            dismissAllowingStateLoss()
        })
        binding.get.setOnClickListener(ClickListenerWrapper {
            launchLoading(viewLifecycleOwner.lifecycleScope){
                // If the config, the activity, the product or the current user is missing, the
                // coroutine ends early with no purchase and no refresh.
                val item = RechargeManager.config ?: return@launchLoading
                val actBotsBean = item.actList?.firstOrNull() ?: return@launchLoading
                val productListBean = actBotsBean.product_list.firstOrNull() ?: return@launchLoading
                RechargeManager.reportProductList(actBotsBean)
                val info = UserManager.getCurrentUser() ?: return@launchLoading
                val isSuccess = PaymentManager.purchase(
                        requireActivity(),
                        productListBean.apple_id,
                        PurchaseRequest(
                                info.id.toString(),
                                productListBean.price.toFloat()
                        ),
                        null
                )
                if(isSuccess){
                    dismissAllowingStateLoss()
                }else showToast(getString(R.string.product_get_fail))
                // This runs after both outcomes, so the refresh happens whether or not the
                // purchase succeeded.
                RechargeManager.init()
                UserManager.refreshUser()
            }
        })
    }
}
