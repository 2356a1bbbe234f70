/*
 * Implemented by the Application: PaymentManager hands it each completed purchase for reporting
 * and server verification.
 */
package ad

import billing.PurchaseRequest
import com.android.billingclient.api.Purchase

interface ChatbotHelper {
    suspend fun onProductPurchase(purchase: Purchase, purchaseRequest: PurchaseRequest)
}
