/*
 * Walks through the lifetime offer as a full screen and then as a dialog. Each time it starts a
 * purchase that ends without payment and expects the failure toast, and afterwards the user's
 * points must be unchanged. waitFor advances the system clock by 100 ms per check so the screens'
 * delays run.
 */
package com.weldetra.stargirl.ui.activity

import android.view.View
import app.dialog.LifetimeDialog
import app.net.ApiProvider
import app.prefs.LocalData
import app.user.UserManager
import com.aboutai.startgirl2025.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv
import testenv.AppEnv.tap
import java.time.Duration

/** J49: the lifetime offer, as a screen and as a dialog. */
@RunWith(RobolectricTestRunner::class)
class LifetimeActivityTest {
    /** Stops the screens left open, so their collectors don't hold the app's shared event flow in later tests. */
    @After
    fun stopScreens() = AppEnv.stopScreens()

    @Test
    fun showsPlanAndPriceAndEndsUnpaid() {
        val user = AppEnv.loginGuest("lifetime")
        // The offer config is loaded and waited for first, so the screen shows the plan and its
        // price as soon as it opens.
        UserManager.initLifetimeConfig()
        waitFor("plan") { LocalData.lifetimePrice != null && LocalData.lifetimeConfig.isNotEmpty() }
        val a = AppEnv.start(LifetimeActivity::class.java)
        AppEnv.settle()
        assertNotNull(AppEnv.viewWithText(a.window.decorView, "Unlimited chats with every character"))
        // The price is checked as a substring, which leaves its currency and format open.
        assertTrue(a.binding.price.text.contains("29.99"))
        tap(a.binding.buyNow)
        // The unpaid purchase gets a 60 s limit instead of the default 10 s.
        waitFor("unpaid end", 60_000) { ShadowToast.getTextOfLatestToast() == a.getString(R.string.failed_get_lifetime) }
        LifetimeDialog().showDialog(a.supportFragmentManager)
        AppEnv.settle()
        val d = a.supportFragmentManager.fragments.filterIsInstance<LifetimeDialog>().single()
        assertNotNull(AppEnv.viewWithText(d.requireView(), "No ads"))
        // Resetting the toasts means the dialog's wait below sees only its own failure toast, not
        // the screen's earlier one.
        ShadowToast.reset()
        tap(d.binding.buyNowButton)
        waitFor("dialog unpaid end", 60_000) { ShadowToast.getTextOfLatestToast() == a.getString(R.string.failed_get_lifetime) }
        // The points read fresh from the server equal those at login, so neither failed purchase
        // changed them.
        assertEquals(user.point, runBlocking { ApiProvider.mainApi.getUserInfo(mapOf()).data!!.point })
    }

    /** Waits as AppEnv does, the clock moving on so the screens' delays pass. */
    private fun waitFor(what: String, ms: Long = 10_000, cond: () -> Boolean) =
        AppEnv.waitFor(what, ms) { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); cond() }

}
