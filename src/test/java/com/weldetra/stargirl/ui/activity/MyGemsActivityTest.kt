/*
 * Tests the gems store in two cases. Tapping a pack that is never paid ends with a failure toast
 * and leaves the balance as it was. Watching reward ads adds gems up to a daily cap, and moving
 * the last ad time back a day lifts the cap. The file's own `waitFor` advances the shadow clock on
 * every poll, so the screens' delays pass while a test waits. Balances come from the server
 * through `balance()`. Screens left open are stopped after each test.
 */
package com.weldetra.stargirl.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdManager
import app.net.ApiProvider
import com.aboutai.startgirl2025.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv
import testenv.AppEnv.find
import testenv.AppEnv.tap
import java.time.Duration

/** J46: the gems store. */
@RunWith(RobolectricTestRunner::class)
class MyGemsActivityTest {
    /** Stops the screens left open, so their collectors don't hold the app's shared event flow in later tests. */
    @After
    fun stopScreens() = AppEnv.stopScreens()

    @Test
    fun packTapEndsUnpaidAndCreditsNothing() {
        val user = AppEnv.loginGuest("gems-buy")
        val a = AppEnv.start(MyGemsActivity::class.java)
        // This `waitFor` is the file-level one that ticks the clock, not `AppEnv.waitFor`.
        waitFor("packs") { find(a.window.decorView, "550 Gems") != null }
        // `row` climbs from the label to the view directly under the `RecyclerView`, so the tap
        // hits the whole pack row.
        tap(row(find(a.window.decorView, "550 Gems")!!))
        // An unpaid purchase ends with the `product_get_fail` toast. The wait allows up to 60 s of
        // polling for it.
        waitFor("unpaid end", 60_000) { ShadowToast.getTextOfLatestToast() == a.getString(R.string.product_get_fail) }
        assertEquals(user.point, balance())
        // The report icon opens `OrderReportActivity`.
        tap(a.binding.reportImage)
        assertEquals(OrderReportActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun adRowCreditsRewardUntilDailyCapThatResetsAfterADay() {
        val user = AppEnv.loginGuest("gems-ad")
        // Both the count and the time of the last ad are reset, so the cap starts fresh.
        AdManager.activityAdCount = 0
        AdManager.activityAdTime = 0
        val a = AppEnv.start(MyGemsActivity::class.java)
        repeat(3) { n ->
            tap(a.binding.adLayout)
            // Each tap must raise the count by exactly one before the next tap: 1, 2 and then 3.
            waitFor("reward ${n + 1}") { AdManager.activityAdCount == n + 1 }
        }
        // Three ads added 30 gems, which is 10 each. The on-screen number shows the new balance.
        assertEquals(user.point + 30, balance())
        assertEquals("${user.point + 30}", a.binding.gemsNumText.text.toString())
        // After the third ad, `canShowGemsActAd` is false, and a fourth tap only toasts
        // `ad_limit`.
        assertFalse(AdManager.canShowGemsActAd())
        tap(a.binding.adLayout)
        assertEquals(a.getString(R.string.ad_limit), ShadowToast.getTextOfLatestToast())
        // Setting the last ad time back 25 hours (90,000,000 ms) is enough to lift the cap again.
        AdManager.activityAdTime -= 25 * 3600_000L
        assertTrue(AdManager.canShowGemsActAd())
    }

    /**
     * Reads the balance from the server, not from the screen.
     */
    private fun balance() = runBlocking { ApiProvider.mainApi.getUserInfo(mapOf()).data!!.point }
}

/** Waits as AppEnv does, the clock moving on so the screens' delays pass. */
private fun waitFor(what: String, ms: Long = 10_000, cond: () -> Boolean) =
    AppEnv.waitFor(what, ms) { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); cond() }

/** The list row that holds [v]. */
private fun row(v: View): View = if (v.parent is RecyclerView) v else row(v.parent as View)
