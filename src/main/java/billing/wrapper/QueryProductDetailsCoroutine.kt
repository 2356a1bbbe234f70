/*
 * Finds product details for one id by trying the INAPP type first and then SUBS. It gives the
 * first match, Success(null) when neither type knows the id, or Failure on the first unsuccessful
 * query.
 */
package billing.wrapper

import billing.result.GlassfyResult
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

suspend fun queryProductDetailsCoroutine(
    productId: String,
    billingWrapper: BillingWrapper
): GlassfyResult {
    // An empty id returns Success(null) without calling the billing client.
    if (productId.isEmpty()) {
        return GlassfyResult.Success(null)
    }

    // The same builder is reused, and setProductType replaces the type on it, so each query keeps
    // the id but asks for a different product type.
    val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId)

    val inAppQueryParams = QueryProductDetailsParams.newBuilder()
        .setProductList(listOf(product.setProductType(ProductType.INAPP).build()))
        .build()

    val billingClient = billingWrapper.billingClient

    var result = billingClient.queryProductDetails(inAppQueryParams)

    // A null details list counts as empty. A failed INAPP query returns at once, so SUBS is never
    // tried in that case.
    val productResult = if (result.billingResult.isSuccessful()) {
        result.productDetailsList ?: listOf()
    } else {
        return GlassfyResult.Failure(result.billingResult)
    }

    if (productResult.isNotEmpty()) {
        return GlassfyResult.Success(productResult.first())
    }

    // Reached only when INAPP succeeded with no details. For example, a subscription id gives an
    // empty INAPP list, and then its SUBS details are returned.
    val subsQueryParams = QueryProductDetailsParams.newBuilder()
        .setProductList(listOf(product.setProductType(ProductType.SUBS).build()))
        .build()

    result = billingClient.queryProductDetails(subsQueryParams)

    val subsProductResult = if (result.billingResult.isSuccessful()) {
        result.productDetailsList ?: listOf()
    } else {
        return GlassfyResult.Failure(result.billingResult)
    }

    if (subsProductResult.isNotEmpty()) {
        return GlassfyResult.Success(subsProductResult.first())
    }

    return GlassfyResult.Success(null)
}
