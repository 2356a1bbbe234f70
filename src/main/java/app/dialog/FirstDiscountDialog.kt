/*
 * Offers the character's first-purchase product in a dialog and, after a successful purchase,
 * removes the offer from the shared conversation state. The ConversationViewModel is scoped to the
 * host activity, so the characters object edited here is the same instance other screens hold. The
 * change is then pushed out through getCharacterFlow.
 */
package app.dialog

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseDialog
import app.ktx.launchLoading
import app.click.onClick
import app.ktx.showResToast
import billing.PaymentManager
import billing.PurchaseRequest
import app.user.UserManager
import app.viewmodel.ConversationViewModel
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.DialogFirstDiscountBinding

class FirstDiscountDialog : BaseDialog<DialogFirstDiscountBinding>() {

    /**
     * The factory runs only if the activity has no ConversationViewModel yet; a missing arguments
     * bundle gives bot id 0.
     */
    private val viewModel by activityViewModels<ConversationViewModel> {
        viewModelFactory {
            initializer {
                arguments?.getInt("bot_id").run { ConversationViewModel(this ?: 0) }
            }
        }
    }

    override fun initView() {
        binding.close.onClick { dismissAllowingStateLoss() }
        val product = viewModel.characters.product
        // Without a product there is nothing to offer, so the dialog closes before any view beyond
        // the close button is bound.
        if (product == null) {
            dismiss()
            return
        }
        binding.count.text = "+${product.point}"
        binding.accept.onClick {
            viewLifecycleOwner.lifecycleScope.launchLoading {
                val activity = requireActivity()
                // With no current user the coroutine ends quietly, with no purchase and no toast.
                val userId = UserManager.getCurrentUser()?.id?.toString() ?: return@launchLoading
                val result = PaymentManager.purchase(
                    activity = activity,
                    productId = product.appleId,
                    request = PurchaseRequest(userId, product.price.toFloat()),
                    null
                )
                if (!result) {
                    showResToast(R.string.first_discount_failed)
                } else {
                    // With product cleared, a later opening of this dialog dismisses itself at the
                    // null check above.
                    with(viewModel.characters) {
                        firstPay = false
                        this.product = null
                    }
                    viewModel.characterFlow.tryEmit(viewModel.characters)
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
