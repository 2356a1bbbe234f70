/*
 * Outcome of one billing client call: Success with its value (a token, product details or null),
 * or Failure with the BillingResult the client gave.
 */
package billing.result

import com.android.billingclient.api.BillingResult

sealed class GlassfyResult {
    data class Success(val value: Any?) : GlassfyResult()
    data class Failure(val billingResult: BillingResult) : GlassfyResult()
}
