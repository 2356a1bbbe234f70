/*
 * The app's Play Billing singleton. It connects the billing client, runs one purchase flow at a
 * time, consumes (in-app) or acknowledges (subscription) what was bought and hands each purchase to
 * the Application (ChatbotHelper) for reporting and server verification. A purchase answers true
 * only when the store reported it purchased; every failure, cancel or missing store answers false.
 */
package billing

import ad.ChatbotHelper
import android.app.Activity
import android.app.Application
import android.content.Context
import billing.result.GlassfyResult
import billing.wrapper.BillingClientProvider
import billing.wrapper.acknowledgePurchaseCoroutine
import billing.wrapper.consumeTokenCoroutine
import billing.wrapper.isSuccessful
import billing.wrapper.queryProductDetailsCoroutine
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import app.coroutine.AppScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object PaymentManager {
    lateinit var application: Application
    lateinit var context: Context

    val instance: PaymentManager get() = this

    private var client: BillingClient? = null

    /** Built on first use; only a test puts another client here. */
    var billingClient: BillingClient
        get() = client ?: BillingClientProvider(this).invoke().also { client = it }
        set(value) { client = value }

    private var pending: CompletableDeferred<Boolean>? = null
    private var pendingRequest: PurchaseRequest? = null

    suspend fun init() {
        connect()
    }

    /** Connects the client when it isn't ready; true once it is. */
    private suspend fun connect(): Boolean {
        if (billingClient.isReady) return true
        return suspendCancellableCoroutine { cont ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (cont.isActive) cont.resume(result.isSuccessful())
                }

                override fun onBillingServiceDisconnected() {
                    if (cont.isActive) cont.resume(false)
                }
            })
        }
    }

    suspend fun purchase(activity: Activity, productId: String, request: PurchaseRequest, unused: Any? = null): Boolean {
        if (!connect()) return false
        val details = (queryProductDetailsCoroutine(productId, this) as? GlassfyResult.Success)?.value as? ProductDetails
            ?: return false
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(product.build()))
            .setObfuscatedAccountId(request.uid)
            .build()
        request.sku = productId
        val result = CompletableDeferred<Boolean>()
        pending?.complete(false)
        pending = result
        pendingRequest = request
        if (!billingClient.launchBillingFlow(activity, params).isSuccessful()) {
            result.complete(false)
        }
        return result.await()
    }

    /** PurchasesUpdatedListener of the billing client. */
    fun handlePurchasesUpdate(result: BillingResult, purchases: MutableList<Purchase>?) {
        AppScope.launch { handlePurchasesUpdate(this@PaymentManager, result, purchases) }
    }

    suspend fun handlePurchasesUpdate(wrapper: PaymentManager, result: BillingResult, purchases: MutableList<Purchase>?) {
        val request = wrapper.pendingRequest
        val waiting = wrapper.pending
        wrapper.pending = null
        wrapper.pendingRequest = null
        var paid = false
        if (result.isSuccessful() && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                val done = if (purchase.isAutoRenewing) acknowledgePurchaseCoroutine(purchase.purchaseToken, wrapper)
                else consumeTokenCoroutine(purchase.purchaseToken, wrapper)
                if (done is GlassfyResult.Success) {
                    paid = true
                    (wrapper.application as? ChatbotHelper)?.onProductPurchase(purchase, request ?: PurchaseRequest("", 0f).also { it.sku = purchase.products.firstOrNull() ?: "" })
                }
            }
        }
        waiting?.complete(paid)
    }
}
