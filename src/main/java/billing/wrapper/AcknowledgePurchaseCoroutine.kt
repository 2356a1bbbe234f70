/*
 * Acknowledges a purchase token through the billing client. It suspends until the result arrives
 * and maps it to GlassfyResult.
 */
package billing.wrapper

import billing.result.GlassfyResult
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase

suspend fun acknowledgePurchaseCoroutine(
    purchaseToken: String,
    billingWrapper: BillingWrapper
): GlassfyResult {
    println("acknowledgeToken of SUBS product - ${Thread.currentThread().name}")
    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
        .setPurchaseToken(purchaseToken)
        .build()

    val result = billingWrapper.billingClient.acknowledgePurchase(acknowledgePurchaseParams)

    // On success the token passed in is returned; otherwise the BillingResult is carried in
    // Failure.
    return if (result.isSuccessful()) {
        GlassfyResult.Success(purchaseToken)
    } else {
        GlassfyResult.Failure(result)
    }
}
