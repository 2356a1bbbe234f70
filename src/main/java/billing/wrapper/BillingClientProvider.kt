package billing.wrapper

import com.android.billingclient.api.BillingClient

/**
 * Each invoke builds a new BillingClient for wrapper's context, with pending purchases enabled and
 * updates routed to wrapper.handlePurchasesUpdate.
 */
class BillingClientProvider(private val wrapper: BillingWrapper) : () -> BillingClient {
    override fun invoke(): BillingClient {
        return BillingClient.newBuilder(wrapper.context)
            .enablePendingPurchases()
            .setListener(wrapper::handlePurchasesUpdate).build()
    }
}
