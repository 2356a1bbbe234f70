package billing.wrapper

import android.content.Context
import billing.PaymentManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

fun BillingResult.isSuccessful() = responseCode == BillingClient.BillingResponseCode.OK

/** Holds the Play Billing client of [context]; purchase updates go on to PaymentManager. */
class BillingWrapper(val context: Context) {
    var billingClient: BillingClient = BillingClientProvider(this)()

    fun handlePurchasesUpdate(result: BillingResult, purchases: MutableList<Purchase>?) {
        scope.launch { handlePurchasesUpdateCoroutine(this@BillingWrapper, result, purchases) }
    }

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        suspend fun handlePurchasesUpdate(wrapper: BillingWrapper, result: BillingResult, purchases: MutableList<Purchase>?) {
            PaymentManager.onPurchasesUpdated(wrapper, result, purchases)
        }
    }
}
