/*
 * Checks the recharge offer the main screen shows when it resumes. The user is a free-tier guest
 * who has already used today's start-up prompts, and the offer appears once a day for a user whose
 * status is 2. `freeTierGuest` clears the prompts out of the way and leaves `showRechargeDate`
 * empty. `readyOffer` runs `RechargeManager` until it reports ready. A purchase fed through the
 * application moves the user to status 2 before the screen opens.
 */
package com.weldetra.stargirl.ui.activity

import app.dialog.RechargeEventDialog
import app.internal.AppFormats
import app.net.ApiProvider
import app.prefs.LocalData
import app.user.RechargeManager
import app.user.UserManager
import billing.PurchaseRequest
import com.android.billingclient.api.Purchase
import com.weldetra.stargirl.app.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import testenv.AppEnv
import java.time.Duration

/** J9/J50: the recharge offer Main shows on resume to a free-tier pro user once a day when the offer is ready. */
@RunWith(RobolectricTestRunner::class)
class MainRechargeOfferTest {
    @After
    fun close() = Screens.closeAll()

    @Test
    fun offerShowsOnResumeOnceADay() {
        val user = freeTierGuest("recharge-resume")
        // A lifetime purchase with `purchaseState` 1, a token unique to this test and an empty
        // signature.
        val paid = Purchase("""{"productId":"vip_lifetime","purchaseToken":"recharge-resume-token","purchaseState":1}""", "")
        // The purchase goes through the application's `onProductPurchase`, with a request for this
        // user at 29.99 and the same sku. Afterwards the stored user has status 2.
        runBlocking { (RuntimeEnvironment.getApplication() as MyApplication).onProductPurchase(paid, PurchaseRequest(user.id.toString(), 29.99f).apply { sku = "vip_lifetime" }) }
        assertEquals(2, UserManager.getCurrentUser()?.status)
        readyOffer()
        val main = Screens.start(MainActivity::class.java)
        // Pausing and then resuming runs the resume path in which the screen decides on the offer.
        main.pause().resume()
        AppEnv.waitFor("recharge offer") { offers(main.get()) == 1 }
        // Showing the offer stores today's key. That key is what stops the second resume below.
        assertEquals(AppFormats.todayKey(), LocalData.showRechargeDate)
        main.get().supportFragmentManager.fragments.filterIsInstance<RechargeEventDialog>().single().dismiss()
        // A second resume on the same day adds no offer, because `showRechargeDate` already holds
        // today's key.
        main.pause().resume()
        AppEnv.settle()
        assertEquals(0, offers(main.get()))
    }

    @Test
    fun noOfferOnResumeForAUserWithoutStatusTwo() {
        // No purchase is made here, so the user keeps a status other than 2 and no offer appears
        // even though it is ready.
        freeTierGuest("recharge-plain")
        readyOffer()
        val main = Screens.start(MainActivity::class.java)
        main.pause().resume()
        AppEnv.settle()
        assertEquals(0, offers(main.get()))
    }

    /** A guest on the stand-in server (system/conf answers result=false) with the start-up prompts already used today. */
    private fun freeTierGuest(id: String) = AppEnv.loginGuest(id).also {
        runBlocking {
            // The server copy of the user is given nsfw 1, and `refreshUserSync` pulls it back so
            // that `isFreeTier` sees it.
            ApiProvider.mainApi.updateUser(mapOf("nsfw" to 1))
            LocalData.setSystemInfo(ApiProvider.mainApi.getSystemConfig(emptyMap()).data)
            UserManager.refreshUserSync()
        }
        // The start-up prompts are marked as done today so that none of them covers the offer
        // dialog.
        LocalData.agree18 = true
        LocalData.setCheckInDate(AppFormats.todayKey())
        LocalData.showLifetimeDate = AppFormats.todayKey()
        LocalData.showInPermission = true
        // The empty recharge date makes today's offer due.
        LocalData.showRechargeDate = ""
        assertTrue(UserManager.isFreeTier())
    }

    private fun readyOffer() {
        RechargeManager.init()
        // Each poll advances the shadow clock by 100 ms, so timed work started by `init` can
        // finish within the 30 s wait.
        AppEnv.waitFor("offer ready", 30_000) { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); RechargeManager.isReady() }
    }

    /**
     * Counts only offer dialogs that are attached and not being removed, so the one just dismissed
     * is left out.
     */
    private fun offers(main: MainActivity) =
        main.supportFragmentManager.fragments.count { it is RechargeEventDialog && it.isAdded && !it.isRemoving }
}
