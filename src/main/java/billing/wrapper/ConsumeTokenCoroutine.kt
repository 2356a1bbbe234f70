/*
 * Consumes a purchase token and suspends until done. It maps the outcome to GlassfyResult.
 */
package billing.wrapper

import billing.result.GlassfyResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.consumePurchase

suspend fun consumeTokenCoroutine(
    purchaseToken: String,
    billingWrapper: BillingWrapper
): GlassfyResult {
    println("consumeToken of INAPP product - ${Thread.currentThread().name}")
    val consumeParams = ConsumeParams.newBuilder()
        .setPurchaseToken(purchaseToken)
        .build()

    val purchaseResult = billingWrapper.billingClient.consumePurchase(consumeParams)

    // Success carries the token reported by the consume result, not the argument.
    return if (purchaseResult.billingResult.isSuccessful()) {
        GlassfyResult.Success(purchaseResult.purchaseToken)
    } else {
        GlassfyResult.Failure(purchaseResult.billingResult)
    }
}
