package billing

import ad.ChatbotHelper
import android.app.Activity
import android.app.Application
import android.content.Context
import billing.result.GlassfyResult
import billing.wrapper.BillingWrapper
import billing.wrapper.acknowledgePurchaseCoroutine
import billing.wrapper.consumeTokenCoroutine
import billing.wrapper.isSuccessful
import billing.wrapper.queryProductDetailsCoroutine
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume

/**
 * The app's Play Billing side: connects the client, launches a purchase and waits for its update.
 * A paid purchase goes to the Application (ChatbotHelper) for server verification, then is consumed.
 */
object PaymentManager {
    lateinit var application: Application
    lateinit var context: Context
    val wrapper by lazy { BillingWrapper(application) }
    private val connectLock = Mutex()
    private val pending = ConcurrentHashMap<String, Pair<PurchaseRequest, CompletableDeferred<Boolean>>>()

    suspend fun init() {
        connect()
    }

    private suspend fun connect(): Boolean = connectLock.withLock {
        val client = wrapper.billingClient
        if (client.isReady) return true
        withTimeoutOrNull(10_000) {
            suspendCancellableCoroutine { cont ->
                client.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {
                        if (cont.isActive) cont.resume(result.isSuccessful())
                    }

                    override fun onBillingServiceDisconnected() {
                        if (cont.isActive) cont.resume(false)
                    }
                })
            }
        } ?: false
    }

    /** Returns true only when the store reported the product as paid. */
    suspend fun purchase(activity: Activity, productId: String, request: PurchaseRequest, callback: Any?): Boolean {
        if (productId.isEmpty() || !connect()) return false
        val details = (queryProductDetailsCoroutine(productId, wrapper) as? GlassfyResult.Success)?.value
                as? ProductDetails ?: return false
        request.sku = productId
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        details.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .setObfuscatedAccountId(request.uid)
            .build()
        val done = CompletableDeferred<Boolean>()
        pending[productId] = request to done
        val result = withContext(Dispatchers.Main) { wrapper.billingClient.launchBillingFlow(activity, params) }
        if (!result.isSuccessful()) {
            pending.remove(productId)
            return false
        }
        return done.await()
    }

    suspend fun onPurchasesUpdated(wrapper: BillingWrapper, result: BillingResult, purchases: MutableList<Purchase>?) {
        if (!result.isSuccessful() || purchases == null) {
            pending.values.forEach { it.second.complete(false) }
            pending.clear()
            return
        }
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            val sku = purchase.products.firstOrNull() ?: continue
            val entry = pending.remove(sku)
            val request = entry?.first
                ?: PurchaseRequest(purchase.accountIdentifiers?.obfuscatedAccountId ?: "", 0f).also { it.sku = sku }
            (application as ChatbotHelper).onProductPurchase(purchase, request)
            if (consumeTokenCoroutine(purchase.purchaseToken, wrapper) is GlassfyResult.Failure && !purchase.isAcknowledged) {
                acknowledgePurchaseCoroutine(purchase.purchaseToken, wrapper)
            }
            entry?.second?.complete(true)
        }
        pending.values.forEach { it.second.complete(false) }
        pending.clear()
    }
}
