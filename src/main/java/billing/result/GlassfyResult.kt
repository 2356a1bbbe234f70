package billing.result

import com.android.billingclient.api.BillingResult

/** Outcome of one billing call: the token or product details on success, the BillingResult otherwise. */
sealed class GlassfyResult {
    data class Success(val value: Any?) : GlassfyResult()
    data class Failure(val billingResult: BillingResult) : GlassfyResult()
}
