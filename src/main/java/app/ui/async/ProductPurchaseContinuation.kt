/*
 * Buys one product for the signed-in user through PaymentManager, then shows a failure toast or
 * refreshes the user; with no current user it returns before any purchase starts.
 */
package app.ui.async

import billing.PaymentManager
import app.ktx.showResToast
import billing.PurchaseRequest
import app.user.UserManager
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.bean.Product
import com.weldetra.stargirl.ui.activity.MyGemsActivity

class ProductPurchaseContinuation(private val activity: MyGemsActivity, private val product: Product) {
	suspend fun run() {
		val user = UserManager.getCurrentUser() ?: return
		// The receipt carries the user id as text and the product price as a Float.
		val receipt = PurchaseRequest(user.id.toString(), product.price.toFloat())
		val success = PaymentManager.purchase(activity, product.appleId, receipt, null)
		if (!success) {
			showResToast(R.string.product_get_fail)
		} else {
			UserManager.refreshUser()
		}
	}
}
