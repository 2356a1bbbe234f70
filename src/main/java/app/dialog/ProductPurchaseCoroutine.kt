/*
 * Buys a gem product for the current user by passing its store id, the user id and the price to
 * the payment manager. On success it refreshes the user and closes the gems dialog; on failure it
 * shows a toast.
 */
package app.dialog

import app.ktx.showResToast
import billing.PaymentManager
import billing.PurchaseRequest
import app.user.UserManager
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.Product

class ProductPurchaseCoroutine(
    private val gemsDialog: GemsDialog,
    private val product: Product
) {
    suspend fun run() {
        // With no signed-in user, the call returns without any feedback.
        val user = UserManager.getCurrentUser() ?: return
        val ok = PaymentManager.purchase(
            gemsDialog.requireActivity(),
            product.appleId,
            PurchaseRequest(
                uid = user.id.toString(),
                productPrice = product.price.toFloat()
            ),
            null
        )
        if (!ok) {
            R.string.product_get_fail.showResToast()
        } else {
            UserManager.refreshUser()
            gemsDialog.dismissAllowingStateLoss()
        }
    }
}
