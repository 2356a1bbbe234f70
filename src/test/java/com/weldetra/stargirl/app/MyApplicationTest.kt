/*
 * Logs in a guest and hands MyApplication.onProductPurchase a Purchase built from JSON for
 * gems_100. It then checks the balance twice: locally after the first call, and on the server
 * after a second call with the same purchase token.
 */
package com.weldetra.stargirl.app

import app.net.ApiProvider
import app.prefs.LocalData
import billing.PurchaseRequest
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testenv.AppEnv

/** J2: a purchase the billing side reports paid (set so here, in the test) is verified and credited once. */
@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    @Test
    fun paidPurchaseIsVerifiedAndCreditedOnce() {
        val user = AppEnv.loginGuest("verify-order")
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val paid = Purchase("""{"productId":"gems_100","purchaseToken":"verify-order-token","purchaseState":1}""", "")
        val request = PurchaseRequest(user.id.toString(), 0.99f).apply { sku = "gems_100" }
        runBlocking { app.onProductPurchase(paid, request) }
        assertEquals(user.point + 100, LocalData.userInfo!!.point)
        // Replaying the same token must leave the server's balance at the starting value plus 100,
        // not plus 200.
        runBlocking { app.onProductPurchase(paid, request) }
        assertEquals(user.point + 100, runBlocking { ApiProvider.mainApi.getUserInfo(mapOf()).data!!.point })
    }
}
