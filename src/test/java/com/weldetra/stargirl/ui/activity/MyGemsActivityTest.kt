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
import java.time.Duration

/** J46: the gems store. */
@RunWith(RobolectricTestRunner::class)
class MyGemsActivityTest {
    /** Stops the screens left open, so their collectors don't hold the app's shared event flow in later tests. */
    @After
    fun stopScreens() {
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .forEach { ((it as ComponentActivity).lifecycle as LifecycleRegistry).currentState = Lifecycle.State.DESTROYED }
        AppEnv.settle(50)
    }

    @Test
    fun packTapEndsUnpaidAndCreditsNothing() {
        val user = AppEnv.loginGuest("gems-buy")
        val a = AppEnv.start(MyGemsActivity::class.java)
        waitFor("packs") { find(a.window.decorView, "550 Gems") != null }
        tap(row(find(a.window.decorView, "550 Gems")!!))
        waitFor("unpaid end", 60_000) { ShadowToast.getTextOfLatestToast() == a.getString(R.string.product_get_fail) }
        assertEquals(user.point, balance())
        tap(a.binding.reportImage)
        assertEquals(OrderReportActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun adRowCreditsRewardUntilDailyCapThatResetsAfterADay() {
        val user = AppEnv.loginGuest("gems-ad")
        AdManager.activityAdCount = 0
        AdManager.activityAdTime = 0
        val a = AppEnv.start(MyGemsActivity::class.java)
        repeat(3) { n ->
            tap(a.binding.adLayout)
            waitFor("reward ${n + 1}") { AdManager.activityAdCount == n + 1 }
        }
        assertEquals(user.point + 30, balance())
        assertEquals("${user.point + 30}", a.binding.gemsNumText.text.toString())
        assertFalse(AdManager.canShowGemsActAd())
        tap(a.binding.adLayout)
        assertEquals(a.getString(R.string.ad_limit), ShadowToast.getTextOfLatestToast())
        AdManager.activityAdTime -= 25 * 3600_000L
        assertTrue(AdManager.canShowGemsActAd())
    }

    private fun balance() = runBlocking { ApiProvider.mainApi.getUserInfo(mapOf()).data!!.point }
}

/** Waits as AppEnv does, the clock moving on so the screens' delays pass. */
private fun waitFor(what: String, ms: Long = 10_000, cond: () -> Boolean) =
    AppEnv.waitFor(what, ms) { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); cond() }

private fun tap(v: View) {
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    check(v.performClick()) { "no click listener" }
    AppEnv.settle(50)
}

/** The list row that holds [v]. */
/** The shown view with [text], the screen's list scrolled through as a user would. */
private fun find(root: View, text: String): View? {
    AppEnv.viewWithText(root, text)?.let { return it }
    val list = list(root) ?: return null
    for (n in 0 until (list.adapter?.itemCount ?: 0)) {
        list.scrollToPosition(n)
        ShadowSystemClock.advanceBy(Duration.ofMillis(20))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        AppEnv.viewWithText(root, text)?.let { return it }
    }
    return null
}

private fun list(v: View): RecyclerView? = if (v is RecyclerView && v.isShown) v
    else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

private fun row(v: View): View = if (v.parent is RecyclerView) v else row(v.parent as View)
