package ad

import billing.PurchaseRequest
import com.android.billingclient.api.Purchase

/** Implemented by the Application: PaymentManager hands every paid purchase to it for server verification. */
interface ChatbotHelper {
    suspend fun onProductPurchase(purchase: Purchase, purchaseRequest: PurchaseRequest)
}
