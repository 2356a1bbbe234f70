/*
 * Runs the recharge offer on a GemsDetailActivity. Once RechargeManager reports ready, it shows
 * the dialog, waits for the Lottie composition, taps it and waits for the purchase-failed toast.
 * Closing then opens the cancel dialog, whose button must end the same way. The activity's join
 * count must rise by one, and the point balance must equal the one at login.
 */
package app.dialog

import android.view.View
import app.net.ApiProvider
import app.user.RechargeManager
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.GemsDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

/** J50: the recharge offer with its animation, its second chance on close; both end unpaid. */
@RunWith(RobolectricTestRunner::class)
class RechargeEventDialogTest {
    /** Stops the screens left open, so their collectors don't hold the app's shared event flow in later tests. */
    @After
    fun stopScreens() = AppEnv.stopScreens()

    @Test
    fun offerPlaysAnimationEndsUnpaidAndClosingOffersSecondChance() {
        val user = AppEnv.loginGuest("recharge")
        RechargeManager.init()
        waitFor("offer ready", 30_000) { RechargeManager.isReady() }
        val joined = joins()
        val a = AppEnv.start(GemsDetailActivity::class.java)
        RechargeEventDialog().showDialog(a.supportFragmentManager)
        AppEnv.settle()
        val d = a.supportFragmentManager.fragments.filterIsInstance<RechargeEventDialog>().single()
        waitFor("animation") { d.binding.lottie.composition != null }
        tap(d.binding.lottie)
        waitFor("unpaid end", 60_000) { ShadowToast.getTextOfLatestToast() == a.getString(R.string.product_get_fail) }
        // The tap must join the activity once on the server, measured by participate_num of the
        // first listed activity.
        assertEquals(joined + 1, joins())
        tap(d.binding.icClose)
        // Closing the offer must put up exactly one CancelRechargeDialog.
        val c = a.supportFragmentManager.fragments.filterIsInstance<CancelRechargeDialog>().single()
        // Clears the first toast, so the next wait can only pass on a new one.
        ShadowToast.reset()
        tap(c.binding.get)
        waitFor("second unpaid end", 60_000) { ShadowToast.getTextOfLatestToast() == a.getString(R.string.product_get_fail) }
        // Neither attempt may charge anything: points must match the value at login.
        assertEquals(user.point, runBlocking { ApiProvider.mainApi.getUserInfo(mapOf()).data!!.point })
    }

    private fun joins() = runBlocking { ApiProvider.mainApi.getActList(mapOf()).data!!.actList.first().participate_num }

    /** Waits as AppEnv does, the clock moving on so the screens' delays pass. */
    private fun waitFor(what: String, ms: Long = 10_000, cond: () -> Boolean) =
        AppEnv.waitFor(what, ms) { ShadowSystemClock.advanceBy(Duration.ofMillis(100)); cond() }

}
