/*
 * Exposes purchase-update handling as a suspend function by forwarding unchanged to
 * BillingWrapper.handlePurchasesUpdate; purchases may be null.
 */
package billing.wrapper

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

suspend fun handlePurchasesUpdateCoroutine(billingWrapper: BillingWrapper, result: BillingResult, purchases: MutableList<Purchase>?) {
    BillingWrapper.handlePurchasesUpdate(billingWrapper, result, purchases)
}
